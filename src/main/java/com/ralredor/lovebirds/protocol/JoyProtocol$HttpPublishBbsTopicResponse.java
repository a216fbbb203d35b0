/*
 * Holds a protobuf-nano response with an integer result code, an optional message string and an
 * optional 64-bit topic id; presence bits 1 and 2 track the optional fields. clear() runs from the
 * constructor and resets every field and bit. writeTo and computeSerializedSize test the same bits
 * in the same order, so a change to one must be matched in the other. mergeFrom reads fields until
 * the input ends and stores only result codes 1 to 4, and the parseFrom helpers build a new
 * instance and fill it through mergeFrom.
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

public final class JoyProtocol$HttpPublishBbsTopicResponse extends ParcelableMessageNano {
    /**
     * Lazily created zero-length array shared by all callers, initialized under
     * InternalNano.LAZY_INIT_LOCK with a second null check inside the lock.
     */
    private static volatile JoyProtocol$HttpPublishBbsTopicResponse[] _emptyArray;
    /**
     * Bit 0 (value 1) tracks message_ and bit 1 (value 2) tracks topicId_; the has methods read
     * these bits, not the field values.
     */
    private int bitField0_;
    private String message_;
    /**
     * Without a presence bit this is serialized every time, defaulting to 1.
     */
    public int resultCode;
    private long topicId_;

    public static JoyProtocol$HttpPublishBbsTopicResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$HttpPublishBbsTopicResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public JoyProtocol$HttpPublishBbsTopicResponse() {
        clear();
    }

    public final JoyProtocol$HttpPublishBbsTopicResponse clear() {
        this.bitField0_ = 0;
        this.resultCode = 1;
        this.message_ = "";
        this.topicId_ = 0;
        // Setting -1 forces the serialized size to be recomputed after the reset.
        this.cachedSize = -1;
        return this;
    }

    public final boolean hasMessage() {
        return (this.bitField0_ & 1) != 0;
    }

    public final String getMessage() {
        return this.message_;
    }

    public final JoyProtocol$HttpPublishBbsTopicResponse setMessage(String value) {
        if (value == null) {
            // Throwing here keeps a null string from reaching writeString once the presence bit is
            // set.
            throw new NullPointerException();
        }
        this.message_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public final JoyProtocol$HttpPublishBbsTopicResponse clearMessage() {
        this.message_ = "";
        this.bitField0_ &= -2;
        return this;
    }

    public final boolean hasTopicId() {
        return (this.bitField0_ & 2) != 0;
    }

    public final long getTopicId() {
        return this.topicId_;
    }

    public final JoyProtocol$HttpPublishBbsTopicResponse setTopicId(long value) {
        // Any long is accepted, including 0, and bit 1 is set regardless, so the id is written
        // even at its default value.
        this.topicId_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public final JoyProtocol$HttpPublishBbsTopicResponse clearTopicId() {
        this.topicId_ = 0;
        // -3 equals ~2, clearing the topic id's bit alone.
        this.bitField0_ &= -3;
        return this;
    }

    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Result code 1 costs two bytes here: a one-byte tag and a one-byte varint.
        output.writeInt32(1, this.resultCode);
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(2, this.message_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeInt64(3, this.topicId_);
        }
        super.writeTo(output);
    }

    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
        if ((this.bitField0_ & 1) != 0) {
            // Added first because the message and topic id may both be present; with message "hi"
            // this adds four bytes.
            size += CodedOutputByteBufferNano.computeStringSize(2, this.message_);
        }
        if ((this.bitField0_ & 2) != 0) {
            // A topic id of 1 adds two bytes: one tag byte and one varint byte.
            return size + CodedOutputByteBufferNano.computeInt64Size(3, this.topicId_);
        }
        return size;
    }

    public final JoyProtocol$HttpPublishBbsTopicResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag of 0 means the input has ended, and the loop returns through case 0.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 8:
                    // Tag 8 is field 1 as a varint; values outside 1 to 4 are read but do not
                    // change resultCode.
                    int value = input.readInt32();
                    // result codes outside the known set are ignored
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.resultCode = value;
                            continue;
                        default:
                            continue;
                    }
                // Tag 18 is field 2, length-delimited; reading it turns on bit 0.
                case 18:
                    this.message_ = input.readString();
                    this.bitField0_ |= 1;
                    continue;
                // Tag 24 is field 3 as a varint (3 << 3 | 0); reading it turns on bit 1.
                case 24:
                    this.topicId_ = input.readInt64();
                    this.bitField0_ |= 2;
                    continue;
                default:
                    // Unrecognized tags are skipped; parsing stops early if parseUnknownField
                    // returns false.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    continue;
            }
            // Fields missing from the input are left untouched, so merging does not clear earlier
            // data.
            return this;
        }
    }

    public static JoyProtocol$HttpPublishBbsTopicResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Builds a new instance from a byte array; malformed bytes raise
        // InvalidProtocolBufferNanoException.
        return (JoyProtocol$HttpPublishBbsTopicResponse) MessageNano.mergeFrom(new JoyProtocol$HttpPublishBbsTopicResponse(), data);
    }

    public static JoyProtocol$HttpPublishBbsTopicResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$HttpPublishBbsTopicResponse().mergeFrom(input);
    }
}
