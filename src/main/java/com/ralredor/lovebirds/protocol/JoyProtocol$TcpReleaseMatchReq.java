/*
 * Holds one 64-bit target user id as protobuf field 1. The constructor and clear reset it to 0,
 * mergeFrom and parseFrom decode it, and computeSerializedSize and writeTo encode it with no
 * presence check.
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

public final class JoyProtocol$TcpReleaseMatchReq extends ParcelableMessageNano {
    private static volatile JoyProtocol$TcpReleaseMatchReq[] _emptyArray;
    public long targetUid;

    public JoyProtocol$TcpReleaseMatchReq() {
        clear();
    }

    /**
     * Returns one shared zero-length array, built on first use.
     */
    public static JoyProtocol$TcpReleaseMatchReq[] emptyArray() {
        if (_emptyArray == null) {
            // This lock is checked twice with a volatile field, so concurrent first calls still
            // end up sharing one array.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpReleaseMatchReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static JoyProtocol$TcpReleaseMatchReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new JoyProtocol$TcpReleaseMatchReq().mergeFrom(codedInputByteBufferNano);
    }

    public static JoyProtocol$TcpReleaseMatchReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpReleaseMatchReq) MessageNano.mergeFrom(new JoyProtocol$TcpReleaseMatchReq(), data);
    }

    public final JoyProtocol$TcpReleaseMatchReq clear() {
        this.targetUid = 0;
        // Resetting the cached size forces it to be recomputed after the field changes.
        this.cachedSize = -1;
        return this;
    }

    protected final int computeSerializedSize() {
        // Example: targetUid 300 is the 2-byte varint AC 02, so with its 1 tag byte the field
        // costs 3 bytes.
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, this.targetUid);
    }

    public final JoyProtocol$TcpReleaseMatchReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    // A tag of 0 means the input is exhausted, and the loop returns this.
                    break;
                // Tag 8 is field 1 as a varint. A later occurrence overwrites an earlier one.
                case 8:
                    this.targetUid = codedInputByteBufferNano.readInt64();
                    continue;
                default:
                    // Unknown fields are skipped. A false result ends parsing early with the
                    // current values.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        codedOutputByteBufferNano.writeInt64(1, this.targetUid);
        super.writeTo(codedOutputByteBufferNano);
    }
}
