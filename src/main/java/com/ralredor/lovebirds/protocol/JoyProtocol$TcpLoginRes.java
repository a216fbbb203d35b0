/*
 * Defines a protocol-buffer message with an enum-like result code and an optional integer random
 * value, and serializes both. result is public and always written; its accepted codes are 1 to 3
 * from the matching Result interface, and it defaults to 1. random_ is private, and bit 1 of
 * bitField0_ tracks whether it is present. The bit decides whether field 2 is written and sized,
 * and it is set whenever field 2 is parsed.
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

public final class JoyProtocol$TcpLoginRes extends ParcelableMessageNano {
    private static volatile JoyProtocol$TcpLoginRes[] _emptyArray;
    /**
     * Presence flags for optional fields; only bit 1, for random_, is in use.
     */
    private int bitField0_;
    private int random_;
    public int result;

    public static JoyProtocol$TcpLoginRes[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpLoginRes[0];
                }
            }
        }
        return _emptyArray;
    }

    public JoyProtocol$TcpLoginRes() {
        clear();
    }

    public JoyProtocol$TcpLoginRes clear() {
        this.bitField0_ = 0;
        // Starts at code 1, which is SUCCESS, so an unparsed message reads as a successful login.
        this.result = 1;
        this.random_ = 0;
        this.cachedSize = -1;
        return this;
    }

    public JoyProtocol$TcpLoginRes setRandom(int value) {
        this.random_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public boolean hasRandom() {
        return (this.bitField0_ & 1) != 0;
    }

    public int getRandom() {
        return this.random_;
    }

    public JoyProtocol$TcpLoginRes clearRandom() {
        this.random_ = 0;
        // -2 clears only bit 0, so hasRandom turns false and field 2 is left out of the output.
        this.bitField0_ &= -2;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // result is emitted unconditionally; random follows only when its presence bit is set.
        output.writeInt32(1, this.result);
        if ((this.bitField0_ & 1) != 0) {
            output.writeInt32(2, this.random_);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        // With the defaults and no random set, this gives 2 bytes; setting random to 300 adds 3
        // more (one tag byte, two varint bytes).
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.result);
        if ((this.bitField0_ & 1) != 0) {
            return size + CodedOutputByteBufferNano.computeInt32Size(2, this.random_);
        }
        return size;
    }

    public JoyProtocol$TcpLoginRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                int value = input.readInt32();
                // Unknown enum values are ignored
                switch (value) {
                    case 1:
                    case 2:
                    case 3:
                        // Codes outside 1 to 3 leave result unchanged, e.g. 9 on a fresh instance
                        // keeps 1.
                        this.result = value;
                        break;
                    default:
                        break;
                }
            } else if (tag == 16) {
                // Reading field 2 also sets the presence bit, so a parsed zero still counts as
                // present and is written back.
                this.random_ = input.readInt32();
                this.bitField0_ |= 1;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * Parses a full byte array into a new instance.
     */
    public static JoyProtocol$TcpLoginRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpLoginRes) MessageNano.mergeFrom(new JoyProtocol$TcpLoginRes(), data);
    }

    public static JoyProtocol$TcpLoginRes parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpLoginRes().mergeFrom(input);
    }
}
