/*
 * Defines a second view-model subclass that holds its Application and a JSONObject field, together
 * with immutable BackupDataViewModel.Flag value classes for option sets, device details, an error
 * message, a file state number and two empty markers. Most of the value classes take an int mask
 * whose set bits replace arguments with defaults. In the option sets, optionA defaults to true and
 * the other options to false. String and state arguments are checked in the constructors, so a
 * mask that leaves a required string null makes construction throw.
 */
package app.restore;

import common.LogBuilderUtils;
import app.date.BackupDataViewModel;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import text.StringUtils;

public final class FileStateModel extends BackupDataViewModel {
    public JSONObject json;
    public final Application application;

    public static final class ConfigFlagsA implements BackupDataViewModel.Flag {
        public final boolean optionA;
        public final boolean optionB;
        public final boolean optionC;

        // Each set bit in mask replaces the matching argument with its default.
        public ConfigFlagsA(boolean optionA, boolean optionB, boolean optionC, int mask) {
            // Example: the no-arg mask 7 gives optionA true with optionB and optionC false, and
            // mask 0 keeps the arguments as passed.
            boolean resolvedA = (mask & 1) != 0 ? true : optionA;
            boolean resolvedB = (mask & 2) != 0 ? false : optionB;
            boolean resolvedC = (mask & 4) != 0 ? false : optionC;
            this.optionA = resolvedA;
            this.optionB = resolvedB;
            this.optionC = resolvedC;
        }

        public ConfigFlagsA() {
            this(false, false, false, 7);
        }
    }

    public static final class ConfigFlagsB implements BackupDataViewModel.Flag {
        public final boolean optionA;
        public final boolean optionB;
        public final boolean optionC;

        /**
         * Follows the ConfigFlagsA rule: bit 1 forces optionA to true, and bits 2 and 4 force the
         * other two to false.
         */
        public ConfigFlagsB(boolean optionA, boolean optionB, boolean optionC, int mask) {
            boolean resolvedA = (mask & 1) != 0 ? true : optionA;
            boolean resolvedB = (mask & 2) != 0 ? false : optionB;
            boolean resolvedC = (mask & 4) != 0 ? false : optionC;
            this.optionA = resolvedA;
            this.optionB = resolvedB;
            this.optionC = resolvedC;
        }

        public ConfigFlagsB() {
            this(false, false, false, 7);
        }
    }

    public static final class ConfigFlagsC implements BackupDataViewModel.Flag {
        public final boolean optionA;
        public final boolean optionB;
        public final boolean optionC;

        /**
         * Follows the same mask rule as ConfigFlagsA and ConfigFlagsB.
         */
        public ConfigFlagsC(boolean optionA, boolean optionB, boolean optionC, int mask) {
            boolean resolvedA = (mask & 1) != 0 ? true : optionA;
            boolean resolvedB = (mask & 2) != 0 ? false : optionB;
            boolean resolvedC = (mask & 4) != 0 ? false : optionC;
            this.optionA = resolvedA;
            this.optionB = resolvedB;
            this.optionC = resolvedC;
        }

        public ConfigFlagsC() {
            this(false, false, false, 7);
        }
    }

    public static final class DeviceInfo implements BackupDataViewModel.Flag {
        public final boolean flag;
        public final long code;
        public final String model;
        public final String manufacturer;
        public final String version;

        /**
         * All three strings go through checkNotNullParameter. flag and code are stored as given.
         */
        public DeviceInfo(boolean flag, long code, String model, String manufacturer, String version) {
            Intrinsics.checkNotNullParameter(model, "model");
            Intrinsics.checkNotNullParameter(manufacturer, "manufacturer");
            Intrinsics.checkNotNullParameter(version, "version");
            this.flag = flag;
            this.code = code;
            this.model = model;
            this.manufacturer = manufacturer;
            this.version = version;
        }

        public DeviceInfo(int mask) {
            // Bits 4, 8 and 16 turn model, manufacturer and version into empty strings, and a
            // clear bit passes null, which checkNotNullParameter in the main constructor rejects.
            // flag and code are false and 0 whatever bits 1 and 2 hold.
            this(false, 0L, (mask & 4) != 0 ? "" : null, (mask & 8) != 0 ? "" : null, (mask & 16) != 0 ? "" : null);
        }

        public DeviceInfo() {
            // 31 sets every bit, which gives false, 0 and three empty strings.
            this(31);
        }
    }

    public static final class EnabledOption implements BackupDataViewModel.Flag {
        public final boolean enabled;

        public EnabledOption(boolean enabled) {
            this.enabled = enabled;
        }

        public EnabledOption() {
            this(true);
        }
    }

    public static final class ErrorInfo implements BackupDataViewModel.Flag {
        public final String message;
        public final boolean hasMessage;

        public ErrorInfo(String errorMsg, int mask) {
            // Bit 1 swaps in an empty string, so a null errorMsg passes the later check only when
            // that bit is set.
            if ((mask & 1) != 0) {
                errorMsg = "";
            }
            boolean hasText = true;
            // hasMessage is true only when bit 2 is set and StringUtils.isBlank reports false for
            // the message; with bit 2 clear it stays false even for real text.
            if ((mask & 2) != 0) {
                if (StringUtils.isBlank(errorMsg)) {
                    hasText = false;
                }
            } else {
                hasText = false;
            }
            Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
            this.message = errorMsg;
            this.hasMessage = hasText;
        }

        public ErrorInfo() {
            // Mask 3 gives an empty message and leaves hasMessage to the isBlank test.
            this(null, 3);
        }
    }

    public static final class FileStateHolder implements BackupDataViewModel.Flag {
        public final int fileState;

        public FileStateHolder(int fileState) {
            // The int is checked by LogBuilderUtils.checkEnumParameter before it is stored; the
            // no-arg form passes 1.
            LogBuilderUtils.checkEnumParameter(fileState, "fileState");
            this.fileState = fileState;
        }

        public FileStateHolder() {
            this(1);
        }
    }

    /**
     * Carries no fields, so instances differ from NullStateB only by type.
     */
    public static final class NullStateA implements BackupDataViewModel.Flag {
    }

    public static final class NullStateB implements BackupDataViewModel.Flag {
    }

    public FileStateModel(Application application) {
        super(application);
        // As in the other view models, the parent receives application before this null check.
        Intrinsics.checkNotNullParameter(application, "app");
        this.application = application;
    }
}
