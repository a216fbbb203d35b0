/*
 * Holds one 64-bit user id as protobuf field 1, which mergeFrom and parseFrom decode and
 * computeSerializedSize and writeTo encode. The id has no presence bit, so it is written on every
 * encode, even when it is 0.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.UnsupportedEncodingException;

public final class JoyProtocol$TcpQueryUserStatusReq extends ParcelableMessageNano {
    private static volatile JoyProtocol$TcpQueryUserStatusReq[] _emptyArray;
    public long uidTarget;

    public JoyProtocol$TcpQueryUserStatusReq() {
        clear();
    }

    public static JoyProtocol$TcpQueryUserStatusReq[] emptyArray() {
        if (_emptyArray == null) {
            // The volatile read skips the lock once the array exists. The second check under the
            // shared lock stops two racing threads from each creating their own array.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpQueryUserStatusReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static JoyProtocol$TcpQueryUserStatusReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new JoyProtocol$TcpQueryUserStatusReq().mergeFrom(codedInputByteBufferNano);
    }

    public static JoyProtocol$TcpQueryUserStatusReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpQueryUserStatusReq) MessageNano.mergeFrom(new JoyProtocol$TcpQueryUserStatusReq(), data);
    }

    public final JoyProtocol$TcpQueryUserStatusReq clear() {
        this.uidTarget = 0;
        // -1 marks the cached serialized size as stale, so the size is recomputed on the next
        // request.
        this.cachedSize = -1;
        return this;
    }

    protected final int computeSerializedSize() {
        // Example: uidTarget 0 costs 1 tag byte plus 1 varint byte, 2 in all. A negative id is
        // sign-extended to a 10-byte varint, 11 in all.
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, this.uidTarget);
    }

    public final JoyProtocol$TcpQueryUserStatusReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            // readTag returns 0 at the end of input, and case 0 then ends the loop.
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    break;
                // Tag 8 is (1 << 3) | 0, which is field 1 as a varint. If field 1 appears twice,
                // the later value wins.
                case 8:
                    this.uidTarget = codedInputByteBufferNano.readInt64();
                    continue;
                default:
                    // Unrecognised fields are skipped. A false result stops parsing and returns
                    // what has been read so far.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        codedOutputByteBufferNano.writeInt64(1, this.uidTarget);
        super.writeTo(codedOutputByteBufferNano);
    }
}
