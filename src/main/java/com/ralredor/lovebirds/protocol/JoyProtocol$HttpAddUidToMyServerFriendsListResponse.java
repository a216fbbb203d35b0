/*
 * Carries the reply to adding a uid to a server friends list as a nano protobuf message that can
 * be parceled. It holds a public result code and an optional UTF-8 message. resultCode starts at
 * SUCCESS (1) and is written every time, while message_ is written only while its presence bit is
 * set. The parser keeps a result code only if it equals one of the three ResultCode constants, so
 * any other number leaves the field as it was.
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

public final class JoyProtocol$HttpAddUidToMyServerFriendsListResponse extends
        ParcelableMessageNano {
        private static volatile JoyProtocol$HttpAddUidToMyServerFriendsListResponse[] _emptyArray;
      /**
       * Single presence bit 0x01, for message_; resultCode has no bit.
       */
      private int bitField0_;
        public int resultCode;
        private String message_; /**<  提示信息 utf8的编码格式*/

        public static JoyProtocol$HttpAddUidToMyServerFriendsListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JoyProtocol$HttpAddUidToMyServerFriendsListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JoyProtocol$HttpAddUidToMyServerFriendsListResponse() {
            clear();
        }

        public JoyProtocol$HttpAddUidToMyServerFriendsListResponse clear() {
            bitField0_ = 0;
            // The default 1 equals ResultCode.SUCCESS, so parsed input with no field 1 reads as
            // success.
            resultCode = 1;
            message_ = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Always written, even at its default, matching the unconditional count in
            // computeSerializedSize.
            output.writeInt32(1, resultCode);
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeString(2, message_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, resultCode);
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, message_);
            }
            return size;
        }

        @Override
        public JoyProtocol$HttpAddUidToMyServerFriendsListResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 8 is field 1 as a varint; tag 18 is field 2, length-delimited. A tag of 0
                // ends the input.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped and discarded; a false return, from an end-group
                    // tag, ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    // Only 1, 2 and 4 are stored, and any other number is read and dropped. For
                    // example, a field 1 holding 3, parsed into a fresh message, leaves resultCode
                    // at its default 1.
                    int value = input.readInt32();
                    switch (value) {
                      case JoyProtocol$HttpAddUidToMyServerFriendsListResponse$ResultCode.SUCCESS:
                      case JoyProtocol$HttpAddUidToMyServerFriendsListResponse$ResultCode.CONT_LIMIT:
                      case JoyProtocol$HttpAddUidToMyServerFriendsListResponse$ResultCode.FAILED:
                        {
                            resultCode = value;
                            break;
                        }
                    }
                    break;
                }
                case 18: {
                    message_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                }
            }
        }

        public static JoyProtocol$HttpAddUidToMyServerFriendsListResponse parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Because the instance is new, the default 1 applies whenever the bytes lack a field 1
            // with an accepted value.
            return MessageNano.mergeFrom(new JoyProtocol$HttpAddUidToMyServerFriendsListResponse(), data);
        }

        public static JoyProtocol$HttpAddUidToMyServerFriendsListResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new JoyProtocol$HttpAddUidToMyServerFriendsListResponse().mergeFrom(input);
        }

        public boolean hasMessage() {
            return (bitField0_ & 0x00000001) != 0;
        }
        public String getMessage() {
            return message_;
        }
        public JoyProtocol$HttpAddUidToMyServerFriendsListResponse setMessage(String value) {
            // Null is refused so message_ stays a real string whenever bit 0x01 sends it to
            // writeString.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            message_ = value;
            return this;
        }
        public JoyProtocol$HttpAddUidToMyServerFriendsListResponse clearMessage() {
            // Clears bit 0x01 and resets the text, so field 2 is left out of the output.
            bitField0_ = (bitField0_ & ~0x00000001);
            message_ = "";
            return this;
        }
    }
