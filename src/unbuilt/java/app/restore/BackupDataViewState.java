/*
 * Defines a view-model subclass that keeps the Application it is given, along with small immutable
 * value classes that implement BackupDataViewModel.Flag. Most of these store booleans, and one
 * stores a message with a Uri, all fixed at construction. Several take an int mask whose set bits
 * force chosen fields to false, and the no-arg constructors of those classes pass a mask that
 * forces every field false. ActiveFlag, EnabledFlag and SimpleFlag instead default to true.
 */
package app.restore;

import app.date.BackupDataViewModel;

import android.app.Application;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class BackupDataViewState extends BackupDataViewModel {
    public final Application application;

    public static final class ActiveFlag implements BackupDataViewModel.Flag {
        public final boolean active;

        public ActiveFlag(boolean active) {
            this.active = active;
        }

        public ActiveFlag() {
            this(true);
        }
    }

    public static final class EnabledFlag implements BackupDataViewModel.Flag {
        public final boolean enabled;

        public EnabledFlag(boolean enabled) {
            this.enabled = enabled;
        }

        public EnabledFlag() {
            this(true);
        }
    }

    public static final class OptionFlags implements BackupDataViewModel.Flag {
        public final boolean optionA;
        public final boolean optionB;
        public final boolean optionC;

        // Each set bit in mask replaces the matching argument with its default.
        public OptionFlags(boolean optionA, boolean optionB, boolean optionC, int mask) {
            // Example: mask 5 (bits 1 and 4) forces optionA and optionC to false and keeps optionB
            // as passed, while mask 0 keeps all three arguments.
            boolean resolvedA = (mask & 1) != 0 ? false : optionA;
            boolean resolvedB = (mask & 2) != 0 ? false : optionB;
            boolean resolvedC = (mask & 4) != 0 ? false : optionC;
            this.optionA = resolvedA;
            this.optionB = resolvedB;
            this.optionC = resolvedC;
        }

        public OptionFlags() {
            this(false, false, false, 7);
        }
    }

    public static final class OptionFlagsAlt implements BackupDataViewModel.Flag {
        public final boolean optionA;
        public final boolean optionB;
        public final boolean optionC;

        /**
         * Same rule as OptionFlags: bits 1, 2 and 4 force optionA, optionB and optionC to false,
         * and the no-arg mask 7 clears all three.
         */
        public OptionFlagsAlt(boolean optionA, boolean optionB, boolean optionC, int mask) {
            boolean resolvedA = (mask & 1) != 0 ? false : optionA;
            boolean resolvedB = (mask & 2) != 0 ? false : optionB;
            boolean resolvedC = (mask & 4) != 0 ? false : optionC;
            this.optionA = resolvedA;
            this.optionB = resolvedB;
            this.optionC = resolvedC;
        }

        public OptionFlagsAlt() {
            this(false, false, false, 7);
        }
    }

    public static final class SimpleFlag implements BackupDataViewModel.Flag {
        public final boolean value;

        public SimpleFlag(boolean value) {
            this.value = value;
        }

        public SimpleFlag() {
            this(true);
        }
    }

    public static final class SuccessWithUri implements BackupDataViewModel.Flag {
        public final boolean success;
        public final String successMsg;
        public final Uri fileUri;

        public SuccessWithUri(String successMsg, Uri uri) {
            // Both arguments must be non-null or checkNotNullParameter throws, and success is true
            // for every instance.
            Intrinsics.checkNotNullParameter(successMsg, "successMsg");
            Intrinsics.checkNotNullParameter(uri, "fileUri");
            this.success = true;
            this.successMsg = successMsg;
            this.fileUri = uri;
        }
    }

    public static final class TwoFlags implements BackupDataViewModel.Flag {
        public final boolean first;
        public final boolean second;
        public final boolean third;

        public TwoFlags(boolean first, boolean second, int mask) {
            // Only bits 1 and 2 are read, so bit 4 in the no-arg mask 7 has no effect; third is
            // false for every instance.
            boolean resolvedFirst = (mask & 1) != 0 ? false : first;
            boolean resolvedSecond = (mask & 2) != 0 ? false : second;
            this.first = resolvedFirst;
            this.second = resolvedSecond;
            this.third = false;
        }

        public TwoFlags() {
            this(false, false, 7);
        }
    }

    public BackupDataViewState(Application application) {
        super(application);
        // Java requires super to run first, so the parent receives application before this null
        // check runs.
        Intrinsics.checkNotNullParameter(application, "app");
        this.application = application;
    }
}
