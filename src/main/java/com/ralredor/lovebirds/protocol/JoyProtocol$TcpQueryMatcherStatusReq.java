/*
 * Builds the request for the caller's matching status, carrying a user id and a session key as two
 * int64 fields. Both fields are written every time, even when zero. mergeFrom reads them back by
 * tag, skipping other tags until the input ends or an unknown field cannot be skipped.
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
查询撮合状态请求，携带用户 ID 与会话校验信息。
*/
public final class JoyProtocol$TcpQueryMatcherStatusReq extends ParcelableMessageNano {
    private static volatile JoyProtocol$TcpQueryMatcherStatusReq[] _emptyArray;
    public long sessionKey;
    public long userId;

    public static JoyProtocol$TcpQueryMatcherStatusReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpQueryMatcherStatusReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public JoyProtocol$TcpQueryMatcherStatusReq() {
        clear();
    }

    public JoyProtocol$TcpQueryMatcherStatusReq clear() {
        // Zero is the default for both fields. With no presence tracking, a zero here is still
        // sent.
        this.userId = 0;
        this.sessionKey = 0;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // For example, userId 300 is written as tag byte 8 plus the two-byte varint 0xAC 0x02,
        // three bytes. A sessionKey of 0 adds tag 16 and one zero byte.
        output.writeInt64(1, this.userId);
        output.writeInt64(2, this.sessionKey);
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        // Must match writeTo byte for byte. A negative value costs ten varint bytes because int64
        // is not zigzag encoded.
        return (super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, this.userId)) + CodedOutputByteBufferNano.computeInt64Size(2, this.sessionKey);
    }

    public JoyProtocol$TcpQueryMatcherStatusReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A zero tag marks the end of input and ends the loop.
            if (tag != 0) {
                switch (tag) {
                    case 8:
                        // If tag 8 or 16 appears twice, the value read last wins.
                        this.userId = input.readInt64();
                        break;
                    case 16:
                        this.sessionKey = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            } else {
                return this;
            }
        }
    }

    public static JoyProtocol$TcpQueryMatcherStatusReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpQueryMatcherStatusReq) MessageNano.mergeFrom(new JoyProtocol$TcpQueryMatcherStatusReq(), data);
    }

    public static JoyProtocol$TcpQueryMatcherStatusReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpQueryMatcherStatusReq().mergeFrom(input);
    }
}
