/*
 * Identifies a channel by token, node id and path, each checked for emptiness in the constructor,
 * and carries them across a parcel as string fields 2, 3 and 4, the numbers ChannelCreator reads
 * back. Equality compares all three values while the hash uses only the token, and toString
 * shortens long tokens for display.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import common.Checks;
import common.ObjectUtils;
import logging.LogBuilderUtils;
import safeparcel.ParcelableBase;
import support.ViewUtils;
import wearableapi.ChannelClient;
import wearableapi.ChannelSpec;

public final class Channel extends ParcelableBase implements ChannelSpec, ChannelClient.ClientChannel {
    public static final Parcelable.Creator<Channel> CREATOR = new ChannelCreator();
    public final String nodeId;
    public final String path;
    public final String token;

    public Channel(String token, String nodeId, String path) {
        Checks.checkNotEmpty(token);
        this.token = token;
        Checks.checkNotEmpty(nodeId);
        this.nodeId = nodeId;
        Checks.checkNotEmpty(path);
        this.path = path;
    }

    @Override
    public final String toString() {
        // The character sum is taken over the untrimmed token, so surrounding whitespace still
        // counts toward it.
        char[] tokenChars = this.token.toCharArray();
        int charSum = 0;
        for (char tokenChar : tokenChars) {
            charSum += tokenChar;
        }
        String trimmed = this.token.trim();
        // Long tokens are shortened to their ends plus the sum of their characters
        if (trimmed.length() > 25) {
            // Example: a 30-character trimmed token prints as its first 10 characters, "...", its
            // last 10 characters, "::" and then the sum, giving 25 characters plus the digits of
            // the sum.
            int length = trimmed.length();
            StringBuilder shortened = new StringBuilder();
            shortened.append(trimmed.substring(0, 10));
            shortened.append("...");
            shortened.append(trimmed.substring(length - 10, length));
            shortened.append("::");
            shortened.append(charSum);
            trimmed = shortened.toString();
        }
        String nodeId = this.nodeId;
        String path = this.path;
        StringBuilder builder = new StringBuilder();
        builder.append("Channel{token=");
        builder.append(trimmed);
        builder.append(", nodeId=");
        builder.append(nodeId);
        builder.append(", path=");
        return LogBuilderUtils.appendAndBuild(builder, path, "}");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // These field numbers must stay in step with ChannelCreator, which maps 2 to token, 3 to
        // nodeId and 4 to path.
        int header = ViewUtils.beginHeader(parcel, 20293);
        ViewUtils.writeString(parcel, 2, this.token);
        ViewUtils.writeString(parcel, 3, this.nodeId);
        ViewUtils.writeString(parcel, 4, this.path);
        ViewUtils.endHeader(parcel, header);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Channel)) {
            return false;
        }
        Channel channel = (Channel) obj;
        return this.token.equals(channel.token) && ObjectUtils.equal(channel.nodeId, this.nodeId) && ObjectUtils.equal(channel.path, this.path);
    }

    /**
     * Hashing only the token stays consistent with equals, since equal channels always share a
     * token.
     */
    @Override
    public final int hashCode() {
        return this.token.hashCode();
    }
}
