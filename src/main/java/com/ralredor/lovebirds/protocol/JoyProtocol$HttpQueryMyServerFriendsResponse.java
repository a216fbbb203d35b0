/*
 * Holds a friends query response with a result code, an optional message string and a list of
 * 64-bit friend ids, and converts it to and from the protobuf nano wire format. A bit in
 * bitField0_ records whether the message is set. mergeFrom accepts the ids either one value per
 * tag or packed into one length-delimited block, and in both cases adds them after any ids already
 * held. computeSerializedSize and writeTo always emit one tag per id.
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

public final class JoyProtocol$HttpQueryMyServerFriendsResponse extends ParcelableMessageNano
{
    private static volatile JoyProtocol$HttpQueryMyServerFriendsResponse[] _emptyArray;
    /**
     * Only bit 0x1 is used; it marks message_ as present.
     */
    private int bitField0_;
    /**
     * Public; each merge replaces it with a longer array, and it is written only when it has at
     * least one element.
     */
    public long[] friendsIdList;
    private String message_;
    public int resultCode;

    public JoyProtocol$HttpQueryMyServerFriendsResponse()
    {
        clear();
    }

    public static JoyProtocol$HttpQueryMyServerFriendsResponse[] emptyArray()
    {
        if (_emptyArray == null)
            synchronized (InternalNano.LAZY_INIT_LOCK)
            {
                if (_emptyArray == null)
                    _emptyArray = new JoyProtocol$HttpQueryMyServerFriendsResponse[0];
            }
        return _emptyArray;
    }

    public static JoyProtocol$HttpQueryMyServerFriendsResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException
    {
        return new JoyProtocol$HttpQueryMyServerFriendsResponse().mergeFrom(input);
    }

    public static JoyProtocol$HttpQueryMyServerFriendsResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException
    {
        return (JoyProtocol$HttpQueryMyServerFriendsResponse)MessageNano.mergeFrom(new JoyProtocol$HttpQueryMyServerFriendsResponse(), data);
    }

    public final JoyProtocol$HttpQueryMyServerFriendsResponse clear()
    {
        this.bitField0_ = 0;
        this.resultCode = 1;
        // Reset to an empty string with the presence bit cleared; hasMessage, not a check for
        // empty text, tells whether a message was received.
        this.message_ = "";
        this.friendsIdList = WireFormatNano.EMPTY_LONG_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    public final JoyProtocol$HttpQueryMyServerFriendsResponse clearMessage()
    {
        this.message_ = "";
        // -2 clears only bit 0x1, the message presence bit.
        this.bitField0_ &= -2;
        return this;
    }

    protected final int computeSerializedSize()
    {
        int i = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
        // Field 2 is counted only when its bit is set, and then even if the message is empty.
        if ((0x1 & this.bitField0_) != 0)
            i += CodedOutputByteBufferNano.computeStringSize(2, this.message_);
        if ((this.friendsIdList != null) && (this.friendsIdList.length > 0))
        {
            // Ids are sized as unpacked varints: for ids 5 and 300 the values take 1 and 2 bytes,
            // the tags one byte each, adding 5 in all.
            int j = 0;
            for (int k = 0; k < this.friendsIdList.length; k++)
                j += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.friendsIdList[k]);
            // one tag byte per unpacked element
            i = i + j + 1 * this.friendsIdList.length;
        }
        return i;
    }

    public final String getMessage()
    {
        return this.message_;
    }

    public final boolean hasMessage()
    {
        return (0x1 & this.bitField0_) != 0;
    }

    public final JoyProtocol$HttpQueryMyServerFriendsResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException
    {
        while (true)
        {
            int i = input.readTag();
            switch (i)
            {
                case 0:
                    return this;
                case 8:
                {
                    // Only 1, 2 and 3 are kept, the SUCCESS, SESSION_ERROR and ERROR values of the
                    // friends response ResultCode; any other value leaves resultCode unchanged.
                    int j = input.readInt32();
                    // unknown result codes are ignored
                    switch (j)
                    {
                        case 1:
                        case 2:
                        case 3:
                            this.resultCode = j;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // Tag 18 is field 2 as a length-delimited string.
                case 18:
                    this.message_ = input.readString();
                    this.bitField0_ = (0x1 | this.bitField0_);
                    break;
                // Tag 24 is field 3 as a single varint, the unpacked form; the run of 24 tags that
                // follow one another is counted and read in one pass, as in the balance-water
                // list.
                case 24:
                {
                    int k = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int l;
                    if (this.friendsIdList == null)
                        l = 0;
                    else
                        l = this.friendsIdList.length;
                    long[] ids = new long[k + l];
                    if (l != 0)
                        System.arraycopy(this.friendsIdList, 0, ids, 0, l);
                    for (; l < -1 + ids.length; l++)
                    {
                        ids[l] = input.readInt64();
                        input.readTag();
                    }
                    // The last id is read without consuming the tag after it, which the outer loop
                    // then reads.
                    ids[l] = input.readInt64();
                    this.friendsIdList = ids;
                    break;
                }
                // Tag 26 is the same field 3 with the length-delimited wire type, so the ids
                // arrive packed.
                case 26:
                {
                    // packed encoding: count the elements first, then read them
                    int limit = input.pushLimit(input.readRawVarint32());
                    // pushLimit, above, stops reads at the end of the packed block, and the old
                    // limit it returned is restored by popLimit at the end.
                    int position = input.getPosition();
                    int count = 0;
                    while (input.getBytesUntilLimit() > 0)
                    {
                        input.readInt64();
                        count++;
                    }
                    // Goes back to the first packed value so that the counted ids can be read
                    // again into the array.
                    input.rewindToPosition(position);
                    int l;
                    if (this.friendsIdList == null)
                        l = 0;
                    else
                        l = this.friendsIdList.length;
                    // Packed ids are added at the end: with 1 id held and 3 counted, the array has
                    // 4 slots and the loop fills slots 1 to 3.
                    long[] ids = new long[count + l];
                    if (l != 0)
                        System.arraycopy(this.friendsIdList, 0, ids, 0, l);
                    for (; l < ids.length; l++)
                        ids[l] = input.readInt64();
                    this.friendsIdList = ids;
                    // Must come after the reads, so that the message's later tags can be read
                    // again.
                    input.popLimit(limit);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, i))
                        return this;
                    break;
            }
        }
    }

    public final JoyProtocol$HttpQueryMyServerFriendsResponse setMessage(String value)
    {
        // Null is rejected with NullPointerException before any field changes.
        if (value == null)
            throw new NullPointerException();
        this.message_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException
    {
        output.writeInt32(1, this.resultCode);
        if ((0x1 & this.bitField0_) != 0)
            output.writeString(2, this.message_);
        if ((this.friendsIdList != null) && (this.friendsIdList.length > 0))
        {
            for (int i = 0; i < this.friendsIdList.length; i++)
            {
                long l = this.friendsIdList[i];
                // Each id is written with its own tag 24 (field 3, varint), the unpacked form that
                // computeSerializedSize sizes.
                output.writeInt64(3, l);
            }
        }
        super.writeTo(output);
    }
}
