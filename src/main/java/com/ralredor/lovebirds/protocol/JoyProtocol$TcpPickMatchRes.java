/*
 * Carries the answer to a pick-match request: a result code and, optionally, the chosen user as an
 * embedded JoyProtocol$User message. The result is always serialized as field 1. targetUser is
 * field 2 and appears only when it is not null, so writeTo and computeSerializedSize must apply
 * the same null check to agree on length. mergeFrom reverses this, creating targetUser on demand.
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
选择配对人响应
*/
public final class JoyProtocol$TcpPickMatchRes extends ParcelableMessageNano {
    private static volatile JoyProtocol$TcpPickMatchRes[] _emptyArray;
    public int result;
    public JoyProtocol$User targetUser;

    public static JoyProtocol$TcpPickMatchRes[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpPickMatchRes[0];
                }
            }
        }
        return _emptyArray;
    }

    public JoyProtocol$TcpPickMatchRes() {
        clear();
    }

    public JoyProtocol$TcpPickMatchRes clear() {
        // The default result 1 equals SUCCESS in the Result interface. A null targetUser means no
        // field 2 on the wire.
        this.result = 1;
        this.targetUser = null;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt32(1, this.result);
        if (this.targetUser != null) {
            output.writeMessage(2, this.targetUser);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.result);
        // Uses the same null test as writeTo. If the two differed, the length prefix written for
        // this message inside a parent would not match the bytes emitted.
        if (this.targetUser != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(2, this.targetUser);
        }
        return size;
    }

    public JoyProtocol$TcpPickMatchRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    int value = input.readInt32();
                    // Only codes 1 and 2 are kept. A received 3, for example, is consumed and
                    // ignored, so result keeps its earlier value.
                    switch (value) {
                        case 1:
                        case 2:
                            this.result = value;
                            break;
                        default:
                            break;
                    }
                    break;
                // Tag 18 is field 2, length-delimited. An existing targetUser is reused, so a
                // repeated field 2 merges into the same object rather than replacing it.
                case 18:
                    if (this.targetUser == null) {
                        this.targetUser = new JoyProtocol$User();
                    }
                    input.readMessage(this.targetUser);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses the full array into a new instance whose result starts at 1 and whose targetUser
     * starts null.
     */
    public static JoyProtocol$TcpPickMatchRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpPickMatchRes) MessageNano.mergeFrom(new JoyProtocol$TcpPickMatchRes(), data);
    }

    public static JoyProtocol$TcpPickMatchRes parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpPickMatchRes().mergeFrom(input);
    }
}
