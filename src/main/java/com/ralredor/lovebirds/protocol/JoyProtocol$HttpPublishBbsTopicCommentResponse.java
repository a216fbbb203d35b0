/*
 * Holds a protobuf-nano response made of an integer result code, an optional message string and an
 * optional 64-bit topic id, with presence bits 1 and 2 for the two optional fields. The
 * constructor calls clear() to set the defaults. writeTo emits field 1 and then any present
 * optional fields in field order, and computeSerializedSize adds up the same fields under the same
 * bit tests, so the two must be kept matched. mergeFrom reads fields until the input ends, storing
 * result codes 1 to 4 only, and both parseFrom helpers start from a new instance.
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

public final class JoyProtocol$HttpPublishBbsTopicCommentResponse extends ParcelableMessageNano {
    /**
     * Shared empty array, created once under the library's lazy-init lock; volatile publishes it
     * safely to threads that skip the lock.
     */
    private static volatile JoyProtocol$HttpPublishBbsTopicCommentResponse[] _emptyArray;
    /**
     * Bit 0 (value 1) marks the message and bit 1 (value 2) marks the topic id; each is set by its
     * setter or by parsing and cleared by its clear method or clear().
     */
    private int bitField0_;
    private String message_;
    /**
     * Not tracked by a presence bit, so it is written every time with its current value, default
     * 1.
     */
    public int resultCode;
    private long topicId_;

    public static JoyProtocol$HttpPublishBbsTopicCommentResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$HttpPublishBbsTopicCommentResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public JoyProtocol$HttpPublishBbsTopicCommentResponse() {
        clear();
    }

    public final JoyProtocol$HttpPublishBbsTopicCommentResponse clear() {
        this.bitField0_ = 0;
        this.resultCode = 1;
        this.message_ = "";
        this.topicId_ = 0;
        // -1 marks the cached serialized size as stale.
        this.cachedSize = -1;
        return this;
    }

    public final boolean hasMessage() {
        return (this.bitField0_ & 1) != 0;
    }

    public final String getMessage() {
        return this.message_;
    }

    public final JoyProtocol$HttpPublishBbsTopicCommentResponse setMessage(String value) {
        if (value == null) {
            // Null is refused so the string field stays non-null whenever its bit is set.
            throw new NullPointerException();
        }
        this.message_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public final JoyProtocol$HttpPublishBbsTopicCommentResponse clearMessage() {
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

    public final JoyProtocol$HttpPublishBbsTopicCommentResponse setTopicId(long value) {
        this.topicId_ = value;
        // No value check is needed for a primitive; setting 0 still sets bit 1, so a zero id is
        // then written as two bytes.
        this.bitField0_ |= 2;
        return this;
    }

    public final JoyProtocol$HttpPublishBbsTopicCommentResponse clearTopicId() {
        this.topicId_ = 0;
        // -3 is ~2, clearing only the topic id's bit and leaving the message bit intact.
        this.bitField0_ &= -3;
        return this;
    }

    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Field 1 comes first; fields 2 and 3 follow in field-number order when their bits are
        // set.
        output.writeInt32(1, this.resultCode);
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(2, this.message_);
        }
        if ((this.bitField0_ & 2) != 0) {
            // A topic id of 300 takes three bytes here: one tag byte and a two-byte varint; a
            // negative id takes ten varint bytes plus the tag.
            output.writeInt64(3, this.topicId_);
        }
        super.writeTo(output);
    }

    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
        if ((this.bitField0_ & 1) != 0) {
            // The message size is accumulated before the topic-id check because both optional
            // fields may be present.
            size += CodedOutputByteBufferNano.computeStringSize(2, this.message_);
        }
        if ((this.bitField0_ & 2) != 0) {
            return size + CodedOutputByteBufferNano.computeInt64Size(3, this.topicId_);
        }
        return size;
    }

    public final JoyProtocol$HttpPublishBbsTopicCommentResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag yields 0 when the input is exhausted, which ends parsing through case 0.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 8:
                    // Tag 8 is field 1 as a varint; only values 1 to 4 change resultCode.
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
                // Tag 18 is field 2, length-delimited, and sets presence bit 0.
                case 18:
                    this.message_ = input.readString();
                    this.bitField0_ |= 1;
                    continue;
                // Tag 24 is field 3 with varint wire type (3 << 3 | 0), and sets presence bit 1.
                case 24:
                    this.topicId_ = input.readInt64();
                    this.bitField0_ |= 2;
                    continue;
                default:
                    // Unknown fields are skipped; a false return from parseUnknownField ends
                    // parsing early with whatever was read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    continue;
            }
            // Parsing only overwrites the fields it finds, so values set earlier on a reused
            // instance stay in place.
            return this;
        }
    }

    public static JoyProtocol$HttpPublishBbsTopicCommentResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a new instance and throws
        // InvalidProtocolBufferNanoException on malformed input.
        return (JoyProtocol$HttpPublishBbsTopicCommentResponse) MessageNano.mergeFrom(new JoyProtocol$HttpPublishBbsTopicCommentResponse(), data);
    }

    public static JoyProtocol$HttpPublishBbsTopicCommentResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$HttpPublishBbsTopicCommentResponse().mergeFrom(input);
    }
}
