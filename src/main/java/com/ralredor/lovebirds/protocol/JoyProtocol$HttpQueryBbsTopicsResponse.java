/*
 * Holds a protobuf-nano response with a result code, an optional message, three optional paging
 * counters and a list of topic messages, and converts it to and from the wire format. Each
 * optional scalar has one bit in bitField0_. Its setter and mergeFrom set that bit, its clear
 * method unsets it, and writeTo and computeSerializedSize test it, so only fields that were set or
 * parsed are sent. mergeFrom fills fields tag by tag and appends incoming topics to any already
 * held. The constructor runs clear so every field starts at its default.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.IOException;

public final class JoyProtocol$HttpQueryBbsTopicsResponse extends ParcelableMessageNano {
    /**
     * Shared zero-length array handed out by emptyArray; volatile so a thread passing the unlocked
     * null check sees the fully built array.
     */
    private static volatile JoyProtocol$HttpQueryBbsTopicsResponse[] _emptyArray;
    /**
     * Presence bits: 1 message_, 2 recordCount_, 4 pageSize_, 8 pageNum_. A set bit decides
     * output; the stored value alone says nothing about presence.
     */
    private int bitField0_;
    private String message_;
    private int pageNum_;
    private int pageSize_;
    private int recordCount_;
    /**
     * No presence bit, so writeTo emits resultCode on every call, even when it still holds the 1
     * that clear sets.
     */
    public int resultCode;
    /**
     * Set to an empty array by clear; writeTo and computeSerializedSize skip null elements, and
     * mergeFrom appends to this array rather than replacing it.
     */
    public JoyProtocol$BbsTopic[] topics;

    /**
     * Returns one shared zero-length array; the second null check inside the lock keeps two
     * threads that both saw null from each creating one.
     */
    public static JoyProtocol$HttpQueryBbsTopicsResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$HttpQueryBbsTopicsResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public JoyProtocol$HttpQueryBbsTopicsResponse() {
        clear();
    }

    /**
     * Resets values and drops every presence bit; cachedSize -1 marks the stored serialized size
     * as not computed, so a size from before the reset is not reused.
     */
    public JoyProtocol$HttpQueryBbsTopicsResponse clear() {
        this.bitField0_ = 0;
        this.resultCode = 1;
        this.message_ = "";
        this.recordCount_ = 0;
        this.pageSize_ = 0;
        this.pageNum_ = 0;
        this.topics = JoyProtocol$BbsTopic.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    public boolean hasMessage() {
        return (this.bitField0_ & 1) != 0;
    }

    public String getMessage() {
        return this.message_;
    }

    /**
     * Null is refused with NullPointerException, so message_ is never null; a set empty string
     * still gets bit 1 and is written.
     */
    public JoyProtocol$HttpQueryBbsTopicsResponse setMessage(String value) {
        if (value != null) {
            this.message_ = value;
            this.bitField0_ |= 1;
            return this;
        }
        throw new NullPointerException();
    }

    public JoyProtocol$HttpQueryBbsTopicsResponse clearMessage() {
        this.message_ = "";
        // -2 is ~1, so only the message bit is cleared; the clear methods below use -3, -5 and -9
        // the same way for bits 2, 4 and 8.
        this.bitField0_ &= -2;
        return this;
    }

    public boolean hasRecordCount() {
        return (this.bitField0_ & 2) != 0;
    }

    public int getRecordCount() {
        return this.recordCount_;
    }

    public JoyProtocol$HttpQueryBbsTopicsResponse setRecordCount(int value) {
        this.recordCount_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public JoyProtocol$HttpQueryBbsTopicsResponse clearRecordCount() {
        this.recordCount_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    public boolean hasPageSize() {
        return (this.bitField0_ & 4) != 0;
    }

    public int getPageSize() {
        return this.pageSize_;
    }

    public JoyProtocol$HttpQueryBbsTopicsResponse setPageSize(int value) {
        this.pageSize_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    public JoyProtocol$HttpQueryBbsTopicsResponse clearPageSize() {
        this.pageSize_ = 0;
        this.bitField0_ &= -5;
        return this;
    }

    public boolean hasPageNum() {
        return (this.bitField0_ & 8) != 0;
    }

    public int getPageNum() {
        return this.pageNum_;
    }

    public JoyProtocol$HttpQueryBbsTopicsResponse setPageNum(int value) {
        this.pageNum_ = value;
        this.bitField0_ |= 8;
        return this;
    }

    public JoyProtocol$HttpQueryBbsTopicsResponse clearPageNum() {
        this.pageNum_ = 0;
        this.bitField0_ &= -9;
        return this;
    }

    /**
     * Writes fields in number order 1 to 6, each optional scalar only when its bit is set, and
     * each non-null topic as its own field 6 entry; the bytes must match what
     * computeSerializedSize counts.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt32(1, this.resultCode);
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(2, this.message_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeInt32(3, this.recordCount_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeInt32(4, this.pageSize_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.writeInt32(5, this.pageNum_);
        }
        if (this.topics != null && this.topics.length > 0) {
            for (JoyProtocol$BbsTopic element : this.topics) {
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        super.writeTo(output);
    }

    /**
     * Sums exactly the fields writeTo emits under the same tests; a field added to one method
     * without the other makes the computed size disagree with the bytes written.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.message_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.recordCount_);
        }
        if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.pageSize_);
        }
        if ((this.bitField0_ & 8) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.pageNum_);
        }
        // No topics to size, so the scalar total is final.
        if (this.topics == null || this.topics.length <= 0) {
            return size;
        }
        for (JoyProtocol$BbsTopic element : this.topics) {
            if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, element);
            }
        }
        return size;
    }

    public JoyProtocol$HttpQueryBbsTopicsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is field number times 8 plus wire type: 8 is field 1 varint, 18 field 2
            // length-delimited, 24, 32 and 40 fields 3 to 5 varint, 50 field 6 length-delimited,
            // and 0 is end of input.
            int tag = input.readTag();
            JoyProtocol$BbsTopic[] newArray;
            int i;
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    int value = input.readInt32();
                    // Only 1, 2 and 4 are kept, the values the ResultCode interfaces in this
                    // package define; any other number is read and dropped, leaving resultCode
                    // unchanged.
                    switch (value) {
                        case 1:
                        case 2:
                        case 4:
                            this.resultCode = value;
                            continue;
                        default:
                            continue;
                    }
                case 18:
                    this.message_ = input.readString();
                    this.bitField0_ |= 1;
                    continue;
                case 24:
                    this.recordCount_ = input.readInt32();
                    this.bitField0_ |= 2;
                    continue;
                case 32:
                    this.pageSize_ = input.readInt32();
                    this.bitField0_ |= 4;
                    continue;
                case 40:
                    this.pageNum_ = input.readInt32();
                    this.bitField0_ |= 8;
                    continue;
                case 50:
                    // Counts the field 6 entries that follow back to back, so all of them go into
                    // one resized array.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    i = this.topics == null ? 0 : this.topics.length;
                    newArray = new JoyProtocol$BbsTopic[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.topics, 0, newArray, 0, i);
                    }
                    // Each read but the last also consumes the next tag, which the count showed is
                    // another 50. Example: 2 held plus 3 incoming gives length 5; indices 2 and 3
                    // are read with a tag after each, and index 4 is read alone.
                    while (i < newArray.length - 1) {
                        newArray[i] = new JoyProtocol$BbsTopic();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new JoyProtocol$BbsTopic();
                    input.readMessage(newArray[i]);
                    this.topics = newArray;
                    break;
                default:
                    // parseUnknownField skips a field this class does not know and returns false
                    // on an end-group tag, which ends this message.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    /**
     * Decodes a whole byte array into a fresh instance; malformed data comes out as
     * InvalidProtocolBufferNanoException.
     */
    public static JoyProtocol$HttpQueryBbsTopicsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$HttpQueryBbsTopicsResponse) MessageNano.mergeFrom(new JoyProtocol$HttpQueryBbsTopicsResponse(), data);
    }

    /**
     * Reads from the stream's current position until tag 0 or an end-group tag.
     */
    public static JoyProtocol$HttpQueryBbsTopicsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$HttpQueryBbsTopicsResponse().mergeFrom(input);
    }
}
