/*
 * Stores the channel it is given into a ChannelOutputStream, which from then on translates that
 * stream's IOExceptions.
 */
package wearable;

import support.ViewUtils;

public final class StreamChannelSetter implements ChannelCallback {
    public final ChannelOutputStream stream;

    public StreamChannelSetter(ChannelOutputStream stream) {
        this.stream = stream;
    }

    @Override
    public final void setChannel(ViewUtils channel) {
        this.stream.channel = channel;
    }
}
