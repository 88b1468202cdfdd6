/*
 * Wraps a file descriptor's output stream so that every close, flush and write passes straight
 * through. An IOException raised after a channel has been stored is replaced by a
 * ChannelIOException. StreamChannelSetter stores that channel, and because the field is volatile,
 * a writer on another thread sees it once it is set.
 */
package wearable;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

import javax.annotation.Nullable;

import support.ViewUtils;
import wearableapi.ChannelIOException;

public final class ChannelOutputStream extends OutputStream {
    public final OutputStream out;
    /**
     * Null until a channel is stored. Its presence, not its value, decides whether exceptions are
     * translated.
     */
    @Nullable
    public volatile ViewUtils channel;

    public ChannelOutputStream(ParcelFileDescriptor.AutoCloseOutputStream outputStream) {
        this.out = outputStream;
    }

    // Once the channel has been closed, stream failures are reported as channel errors
    public final IOException translateException(IOException exception) {
        if (this.channel != null) {
            if (Log.isLoggable("ChannelOutputStream", Log.VERBOSE)) {
                Log.v("ChannelOutputStream", "Caught IOException, but channel has been closed. Translating to ChannelIOException.", exception);
            }
            // The replacement carries no cause, so the original exception appears only in the
            // verbose log.
            exception = new ChannelIOException();
        }
        return exception;
    }

    @Override
    public final void close() throws IOException {
        try {
            this.out.close();
        } catch (IOException e) {
            // Close goes through the same translation, so a failure while closing also surfaces as
            // a ChannelIOException once a channel is set.
            throw translateException(e);
        }
    }

    @Override
    public final void flush() throws IOException {
        try {
            this.out.flush();
        } catch (IOException e) {
            throw translateException(e);
        }
    }

    @Override
    public final void write(int b) throws IOException {
        try {
            this.out.write(b);
        } catch (IOException e) {
            throw translateException(e);
        }
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        try {
            this.out.write(bytes);
        } catch (IOException e) {
            throw translateException(e);
        }
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        try {
            this.out.write(bytes, offset, length);
        } catch (IOException e) {
            throw translateException(e);
        }
    }
}
