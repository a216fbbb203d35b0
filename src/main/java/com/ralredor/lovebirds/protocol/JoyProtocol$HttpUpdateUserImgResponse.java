/*
 * Holds the protobuf-nano response to a user image update: a result code, an optional message and
 * an optional image URL, read by mergeFrom and emitted by writeTo. resultCode has no presence bit
 * and is always written. message and imgUrl are flagged in bitField0_ by 0x1 and 0x2, so a cleared
 * or never-set string is left out of the output. computeSerializedSize must check the same bits as
 * writeTo.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.UnsupportedEncodingException;

public final class JoyProtocol$HttpUpdateUserImgResponse extends ParcelableMessageNano
{
	public JoyProtocol$HttpUpdateUserImgResponse()
	{
		clear();
	}

	public static JoyProtocol$HttpUpdateUserImgResponse[] emptyArray()
	{
		if (_emptyArray == null)
		{
			synchronized (InternalNano.LAZY_INIT_LOCK)
			{
				if (_emptyArray == null)
				{
					_emptyArray = new JoyProtocol$HttpUpdateUserImgResponse[0];
				}
			}
		}
		return _emptyArray;
	}

	public static JoyProtocol$HttpUpdateUserImgResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
		return new JoyProtocol$HttpUpdateUserImgResponse().mergeFrom(input);
	}

	public static JoyProtocol$HttpUpdateUserImgResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
		return (JoyProtocol$HttpUpdateUserImgResponse) MessageNano.mergeFrom(
				new JoyProtocol$HttpUpdateUserImgResponse(), data);
	}

	public final JoyProtocol$HttpUpdateUserImgResponse clear()
	{
		bitField0_ = 0;
		resultCode = 1;
		message_ = "";
		imgUrl_ = "";
		// -1 marks the cached size as stale, so the next size query recomputes it.
		cachedSize = -1;
		return this;
	}

	public final JoyProtocol$HttpUpdateUserImgResponse clearImgUrl()
	{
		imgUrl_ = "";
		// -3 clears only the 0x2 bit. For bitField0_ 3 the result is 1, so hasMessage stays true.
		bitField0_ = (bitField0_ & -3);
		return this;
	}

	public final JoyProtocol$HttpUpdateUserImgResponse clearMessage()
	{
		message_ = "";
		// -2 clears only 0x1. The bit for message is 0x1 even though its field number is 2.
		bitField0_ = (bitField0_ & -2);
		return this;
	}

	protected final int computeSerializedSize()
	{
		int size = super.computeSerializedSize();
		size += CodedOutputByteBufferNano.computeInt32Size(1, resultCode);
		if ((bitField0_ & 0x1) != 0)
		{
			// A message "ok" adds 4 bytes: one tag byte, one length byte and two characters.
			size += CodedOutputByteBufferNano.computeStringSize(2, message_);
		}
		if ((bitField0_ & 0x2) != 0)
		{
			size += CodedOutputByteBufferNano.computeStringSize(3, imgUrl_);
		}
		return size;
	}

	public final String getImgUrl()
	{
		return imgUrl_;
	}

	public final String getMessage()
	{
		return message_;
	}

	public final boolean hasImgUrl()
	{
		return (bitField0_ & 0x2) != 0;
	}

	public final boolean hasMessage()
	{
		return (bitField0_ & 0x1) != 0;
	}

	public final JoyProtocol$HttpUpdateUserImgResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
		while (true)
		{
			// Tags 8, 18 and 26 are field 1 as a varint and fields 2 and 3 as length-delimited
			// strings. 0 marks end of input.
			int tag = input.readTag();
			switch (tag)
			{
			case 0:
				return this;
			default:
				// Other fields are skipped. A false result, given for an end-group tag, ends the
				// merge.
				if (!WireFormatNano.parseUnknownField(input, tag))
				{
					return this;
				}
				break;
			case 8:
				// unknown result codes are ignored
				int value = input.readInt32();
				// All four ResultCode values are accepted here. Any other value, such as 5, leaves
				// resultCode unchanged.
				switch (value)
				{
				case 1:
				case 2:
				case 3:
				case 4:
					resultCode = value;
					break;
				}
				break;
			case 18:
				message_ = input.readString();
				bitField0_ = (bitField0_ | 0x1);
				break;
			case 26:
				imgUrl_ = input.readString();
				bitField0_ = (bitField0_ | 0x2);
				break;
			}
		}
	}

	public final JoyProtocol$HttpUpdateUserImgResponse setImgUrl(String value)
	{
		// Null is rejected so imgUrl_ stays non-null for writeTo and computeSerializedSize.
		if (value == null)
		{
			throw new NullPointerException();
		}
		imgUrl_ = value;
		bitField0_ = (bitField0_ | 0x2);
		return this;
	}

	public final JoyProtocol$HttpUpdateUserImgResponse setMessage(String value)
	{
		if (value == null)
		{
			throw new NullPointerException();
		}
		message_ = value;
		bitField0_ = (bitField0_ | 0x1);
		return this;
	}

	public final void writeTo(CodedOutputByteBufferNano output) throws IOException
	{
		// Written even at its default 1. Only the strings depend on presence bits.
		output.writeInt32(1, resultCode);
		if ((bitField0_ & 0x1) != 0)
		{
			output.writeString(2, message_);
		}
		if ((bitField0_ & 0x2) != 0)
		{
			output.writeString(3, imgUrl_);
		}
		super.writeTo(output);
	}

	private int bitField0_;
	private String imgUrl_;
	private String message_;
	public int resultCode;

	private static volatile JoyProtocol$HttpUpdateUserImgResponse[] _emptyArray;
}
