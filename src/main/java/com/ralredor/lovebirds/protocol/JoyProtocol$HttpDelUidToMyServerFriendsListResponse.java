/*
 * Holds a protobuf-nano response with an integer result code and an optional message string; a
 * presence bit for the string decides whether it is serialized. clear() runs from the constructor
 * and restores the defaults. writeTo and computeSerializedSize check the same bit and must stay in
 * step. mergeFrom parses tagged fields until the input ends and stores only result codes 1, 2 or
 * 4, and the parseFrom helpers wrap it around a new instance.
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

public final class JoyProtocol$HttpDelUidToMyServerFriendsListResponse extends ParcelableMessageNano {
    /**
     * Lazily created shared empty array; the volatile field and the check inside the lock make
     * sure it is created only once.
     */
    private static volatile JoyProtocol$HttpDelUidToMyServerFriendsListResponse[] _emptyArray;
    /**
     * Bit 0 marks message_ as present; getMessage returns "" whether the field is absent or set to
     * an empty string, so hasMessage is the only way to tell the two apart.
     */
    private int bitField0_;
    private String message_;
    /**
     * Always serialized, since no presence bit guards it; its default after clear() is 1.
     */
    public int resultCode;

    public static JoyProtocol$HttpDelUidToMyServerFriendsListResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$HttpDelUidToMyServerFriendsListResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public JoyProtocol$HttpDelUidToMyServerFriendsListResponse() {
        clear();
    }

    public final JoyProtocol$HttpDelUidToMyServerFriendsListResponse clear() {
        this.bitField0_ = 0;
        this.resultCode = 1;
        this.message_ = "";
        // Resets the cached size to -1 so that a size computed before the reset is not reused.
        this.cachedSize = -1;
        return this;
    }

    public final boolean hasMessage() {
        return (this.bitField0_ & 1) != 0;
    }

    public final String getMessage() {
        return this.message_;
    }

    public final JoyProtocol$HttpDelUidToMyServerFriendsListResponse setMessage(String value) {
        if (value == null) {
            // The null check keeps the string field non-null, which writeTo relies on whenever bit
            // 0 is set.
            throw new NullPointerException();
        }
        this.message_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public final JoyProtocol$HttpDelUidToMyServerFriendsListResponse clearMessage() {
        this.message_ = "";
        // -2 is ~1, clearing bit 0 only.
        this.bitField0_ &= -2;
        return this;
    }

    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A negative result code would take ten bytes as an int32 varint, but parsing only ever
        // stores 1, 2 or 4.
        output.writeInt32(1, this.resultCode);
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(2, this.message_);
        }
        super.writeTo(output);
    }

    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
        if ((this.bitField0_ & 1) != 0) {
            // A message of "ok" adds four bytes: tag, length and two UTF-8 bytes.
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.message_);
        }
        return size;
    }

    public final JoyProtocol$HttpDelUidToMyServerFriendsListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag of 0 signals the end of input and ends the loop through case 0.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 8:
                    // Tag 8 is field 1 as a varint; a value of 3 is read but dropped, leaving
                    // resultCode as it was.
                    int value = input.readInt32();
                    // result codes outside the known set are ignored
                    switch (value) {
                        case 1:
                        case 2:
                        case 4:
                            this.resultCode = value;
                            continue;
                        default:
                            continue;
                    }
                // Tag 18 is field 2 as length-delimited data; reading it marks the message as
                // present.
                case 18:
                    this.message_ = input.readString();
                    this.bitField0_ |= 1;
                    continue;
                default:
                    // Any other tag is skipped; a false return from parseUnknownField stops
                    // parsing and returns the partly filled message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    continue;
            }
            // Fields absent from the input keep their current values, so mergeFrom on a reused
            // object layers the new data over the old.
            return this;
        }
    }

    public static JoyProtocol$HttpDelUidToMyServerFriendsListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Wraps the bytes and parses them into a fresh instance; malformed data raises
        // InvalidProtocolBufferNanoException.
        return (JoyProtocol$HttpDelUidToMyServerFriendsListResponse) MessageNano.mergeFrom(new JoyProtocol$HttpDelUidToMyServerFriendsListResponse(), data);
    }

    public static JoyProtocol$HttpDelUidToMyServerFriendsListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$HttpDelUidToMyServerFriendsListResponse().mergeFrom(input);
    }
}
