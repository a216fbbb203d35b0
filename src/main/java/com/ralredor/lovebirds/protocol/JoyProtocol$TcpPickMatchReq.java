/*
 * Holds the request that picks a match target, a single int targetType, and converts it to and
 * from the protobuf wire format. clear() sets the default of 1. writeTo and computeSerializedSize
 * emit it as field 1, and mergeFrom reads it back, accepting only 1 or 2. Because it is a
 * ParcelableMessageNano, it can also travel in Android parcels.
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

/*
选择配对人请求
*/
public final class JoyProtocol$TcpPickMatchReq extends ParcelableMessageNano {
    private static volatile JoyProtocol$TcpPickMatchReq[] _emptyArray;
    public int targetType;

    /**
     * Uses double-checked locking on the library-wide lock. The volatile field lets later callers
     * skip the lock, and the inner null check stops two racing threads from each creating an
     * array.
     */
    public static JoyProtocol$TcpPickMatchReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpPickMatchReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public JoyProtocol$TcpPickMatchReq() {
        clear();
    }

    public JoyProtocol$TcpPickMatchReq clear() {
        // targetType is written even when it equals this default, so the wire form is never empty:
        // tag byte 8 plus value 1, two bytes in all.
        this.targetType = 1;
        // Setting the cached size to -1 makes the next size query recompute it instead of reusing
        // a stale value.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt32(1, this.targetType);
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.targetType);
    }

    public JoyProtocol$TcpPickMatchReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with the varint wire type. A value other than 1 or 2 is read
                // and dropped, leaving the earlier targetType in place.
                case 8:
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                            this.targetType = value;
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    // Any other tag is skipped. A false result, as for an end-group tag, stops the
                    // parse early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses the whole byte array into a fresh instance that starts from targetType 1.
     */
    public static JoyProtocol$TcpPickMatchReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpPickMatchReq) MessageNano.mergeFrom(new JoyProtocol$TcpPickMatchReq(), data);
    }

    public static JoyProtocol$TcpPickMatchReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpPickMatchReq().mergeFrom(input);
    }
}
