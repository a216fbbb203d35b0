/*
 * Holds a protobuf-nano message of a result code, an optional balance increase and an optional
 * message string, and converts it to and from wire bytes. parseFrom fills a fresh instance through
 * mergeFrom, and writeTo and computeSerializedSize emit the same fields under the same presence
 * checks. resultCode has no presence bit and is always written. The other two fields are tracked
 * in bitField0_, which the setters and mergeFrom set and the clear methods reset.
 */
package com.ralredor.lovebirds.protocol;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.UnsupportedEncodingException;

public final class JoyProtocol$HttpSeeMyLuck extends ParcelableMessageNano
{
    private static volatile JoyProtocol$HttpSeeMyLuck[] _emptyArray;
    private static String _messageDefault;
    /**
     * Presence bits: 1 for incBalance_ and 2 for message_. Only flagged fields are sized and
     * written.
     */
    private int bitField0_;
    private int incBalance_;
    private String message_;
    public int resultCode;

    public JoyProtocol$HttpSeeMyLuck()
    {
        // Double-checked locking on the volatile flag computes the default string once, even when
        // several threads construct instances together.
        if(!_classInitialized)
            synchronized(InternalNano.LAZY_INIT_LOCK)
            {
                if(!_classInitialized)
                {
                    _messageDefault = InternalNano.stringDefaultValue("");
                    _classInitialized = true;
                }
            }
        // clear copies _messageDefault, so it must run after the default is set.
        clear();
    }

    public static JoyProtocol$HttpSeeMyLuck[] emptyArray()
    {
        if(_emptyArray == null)
            synchronized(InternalNano.LAZY_INIT_LOCK)
            {
                if(_emptyArray == null)
                    _emptyArray = new JoyProtocol$HttpSeeMyLuck[0];
            }
        return _emptyArray;
    }

    public static JoyProtocol$HttpSeeMyLuck parseFrom(CodedInputByteBufferNano input) throws IOException {
        // mergeFrom only overwrites fields present in the input, so absent fields keep the
        // defaults of the new instance.
        return (new JoyProtocol$HttpSeeMyLuck()).mergeFrom(input);
    }

    public static JoyProtocol$HttpSeeMyLuck parseFrom(byte data[]) throws InvalidProtocolBufferNanoException
    {
        return (JoyProtocol$HttpSeeMyLuck)MessageNano.mergeFrom(new JoyProtocol$HttpSeeMyLuck(), data);
    }

    public final JoyProtocol$HttpSeeMyLuck clear()
    {
        bitField0_ = 0;
        resultCode = 1;
        incBalance_ = 0;
        message_ = _messageDefault;
        cachedSize = -1;
        return this;
    }

    public final JoyProtocol$HttpSeeMyLuck clearIncBalance()
    {
        incBalance_ = 0;
        // -2 clears only the 1 bit. For bitField0_ 3 the result is 2, so hasMessage stays true.
        bitField0_ = bitField0_ & -2;
        return this;
    }

    public final JoyProtocol$HttpSeeMyLuck clearMessage()
    {
        message_ = _messageDefault;
        bitField0_ = bitField0_ & -3;
        return this;
    }

    protected final int computeSerializedSize()
    {
        // resultCode 1 under field 1 costs 2 bytes, one tag byte and one varint byte. A negative
        // int32 costs 11 bytes, because it is sign-extended to ten varint bytes.
        int i = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, resultCode);
        if((bitField0_ & 1) != 0)
            i += CodedOutputByteBufferNano.computeInt32Size(2, incBalance_);
        if((bitField0_ & 2) != 0)
            i += CodedOutputByteBufferNano.computeStringSize(3, message_);
        return i;
    }

    public final int getIncBalance()
    {
        return incBalance_;
    }

    public final String getMessage()
    {
        return message_;
    }

    public final boolean hasIncBalance()
    {
        return (bitField0_ & 1) != 0;
    }

    public final boolean hasMessage()
    {
        return (bitField0_ & 2) != 0;
    }

    public final JoyProtocol$HttpSeeMyLuck mergeFrom(CodedInputByteBufferNano input) throws IOException {
        do
        {
            int tag;
            do
            {
                // A tag is the field number times eight plus the wire type. So 8 and 16 are fields
                // 1 and 2 as varints, 26 is field 3 length-delimited, and 0 means end of input.
                tag = input.readTag();
                switch(tag)
                {
                default:
                    // Other fields are skipped. A false result, given for an end-group tag, stops
                    // the merge.
                    if(!WireFormatNano.parseUnknownField(input, tag))
                        return this;
                    break;

                case 0:
                    return this;

                case 8:
                    // unknown result codes are ignored
                    int value = input.readInt32();
                    // A value of 3, for example, falls through and leaves resultCode as it was,
                    // which is 1 on a fresh instance.
                    switch(value)
                    {
                    case 1:
                    case 2:
                    case 4:
                        resultCode = value;
                        break;
                    }
                    break;

                case 16:
                    incBalance_ = input.readInt32();
                    bitField0_ = 1 | bitField0_;
                    break;

                case 26:
                    message_ = input.readString();
                    bitField0_ = 2 | bitField0_;
                    break;
                }
            } while(true);
        } while(true);
    }

    public final JoyProtocol$HttpSeeMyLuck setIncBalance(int incBalance)
    {
        incBalance_ = incBalance;
        bitField0_ = 1 | bitField0_;
        return this;
    }

    public final JoyProtocol$HttpSeeMyLuck setMessage(String message)
    {
        if(message == null)
            throw new NullPointerException();
        message_ = message;
        bitField0_ = 2 | bitField0_;
        return this;
    }

    public final void writeTo(CodedOutputByteBufferNano output) throws IOException
    {
        // Written even at its default 1, unlike the two optional fields.
        output.writeInt32(1, resultCode);
        if((bitField0_ & 1) != 0)
            output.writeInt32(2, incBalance_);
        if((bitField0_ & 2) != 0)
            output.writeString(3, message_);
        super.writeTo(output);
    }

    private static volatile boolean _classInitialized;
}
