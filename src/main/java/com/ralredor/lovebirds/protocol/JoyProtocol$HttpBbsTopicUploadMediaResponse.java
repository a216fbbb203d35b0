/*
 * Holds a protobuf-nano response with an integer result code and an optional media URL string,
 * using a presence bit so an empty URL can be told apart from an absent one. The constructor runs
 * clear() to set defaults. writeTo and computeSerializedSize test the same presence bit, so they
 * must change together or the computed size will no longer match the bytes written. mergeFrom
 * reads tagged fields until the input ends, and both parseFrom helpers send a fresh instance
 * through it.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class JoyProtocol$HttpBbsTopicUploadMediaResponse extends ParcelableMessageNano {
    /**
     * Shared zero-length array built lazily with double-checked locking; volatile ensures other
     * threads see the fully assigned array.
     */
    private static volatile JoyProtocol$HttpBbsTopicUploadMediaResponse[] _emptyArray;
    /**
     * Bit 0 (value 1) records whether mediaUrl_ was set or parsed; no other bit is used in this
     * class.
     */
    private int bitField0_;
    private String mediaUrl_;
    /**
     * Public field with no presence bit, so writeTo emits it every time, even at its default of 1.
     */
    public int resultCode;

    public static JoyProtocol$HttpBbsTopicUploadMediaResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$HttpBbsTopicUploadMediaResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public JoyProtocol$HttpBbsTopicUploadMediaResponse() {
        clear();
    }

    public final JoyProtocol$HttpBbsTopicUploadMediaResponse clear() {
        this.bitField0_ = 0;
        this.resultCode = 1;
        this.mediaUrl_ = "";
        // A cached size of -1 means the size has not been computed yet, so the next size query
        // recomputes it after a reset.
        this.cachedSize = -1;
        return this;
    }

    public final boolean hasMediaUrl() {
        return (this.bitField0_ & 1) != 0;
    }

    public final String getMediaUrl() {
        return this.mediaUrl_;
    }

    public final JoyProtocol$HttpBbsTopicUploadMediaResponse setMediaUrl(String value) {
        if (value == null) {
            // Rejecting null keeps writeTo from ever handing a null string to the encoder once the
            // presence bit is set.
            throw new NullPointerException();
        }
        this.mediaUrl_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public final JoyProtocol$HttpBbsTopicUploadMediaResponse clearMediaUrl() {
        this.mediaUrl_ = "";
        // -2 equals ~1, so this clears only the URL's presence bit.
        this.bitField0_ &= -2;
        return this;
    }

    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Field 1 is written as a varint; a result code of 1 takes two bytes, one for the tag and
        // one for the value.
        output.writeInt32(1, this.resultCode);
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(2, this.mediaUrl_);
        }
        super.writeTo(output);
    }

    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
        if ((this.bitField0_ & 1) != 0) {
            // For a URL of "abc" this adds five bytes: one tag byte, one length byte and three
            // UTF-8 bytes.
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.mediaUrl_);
        }
        return size;
    }

    public final JoyProtocol$HttpBbsTopicUploadMediaResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 when the input ends, and case 0 then leaves the switch and
            // returns.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                // Tag 8 is field 1 with varint wire type (1 << 3 | 0).
                case 8:
                    int value = input.readInt32();
                    // result codes outside the known set are ignored
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                            this.resultCode = value;
                            continue;
                        default:
                            continue;
                    }
                // Tag 18 is field 2, length-delimited (2 << 3 | 2); parsing it sets the presence
                // bit, so even an empty URL read here is written back out later.
                case 18:
                    this.mediaUrl_ = input.readString();
                    this.bitField0_ |= 1;
                    continue;
                default:
                    // Fields with other tags are skipped; when parseUnknownField returns false,
                    // reading stops and the fields read so far are kept.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    continue;
            }
            // Fields missing from the input are not reset, so merging into an instance that is
            // already in use keeps its earlier values.
            return this;
        }
    }

    public static JoyProtocol$HttpBbsTopicUploadMediaResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Malformed bytes raise InvalidProtocolBufferNanoException; an empty array gives a message
        // with only default values.
        return (JoyProtocol$HttpBbsTopicUploadMediaResponse) MessageNano.mergeFrom(new JoyProtocol$HttpBbsTopicUploadMediaResponse(), data);
    }

    public static JoyProtocol$HttpBbsTopicUploadMediaResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$HttpBbsTopicUploadMediaResponse().mergeFrom(input);
    }
}
