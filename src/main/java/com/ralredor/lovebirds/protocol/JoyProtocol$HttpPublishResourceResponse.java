/*
 * Holds the reply to a resource-publish request as a nano protobuf message. It carries a result
 * code that is always serialized, plus an optional message, resource URL and ttl. The presence of
 * each optional field is tracked by bits 0x1, 0x2 and 0x4 of bitField0_: setters and mergeFrom set
 * a field's bit, the clearX methods reset it, and hasX reads it. computeSerializedSize and writeTo
 * emit an optional field only when its bit is set. Parsing starts from a fresh instance reset by
 * clear(), then mergeFrom reads tags until a zero tag ends the input.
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

public final class JoyProtocol$HttpPublishResourceResponse extends ParcelableMessageNano
{
  /**
   * Shared zero-length array, created lazily under double-checked locking; volatile makes the
   * published reference visible to other threads.
   */
  private static volatile JoyProtocol$HttpPublishResourceResponse[] _emptyArray;
  /**
   * Presence bits: 0x1 message, 0x2 resourceUrl, 0x4 ttl; resultCode has no bit.
   */
  private int bitField0_;
  private String message_;
  private String resourceUrl_;
  public int resultCode;
  private long ttl_;

  public JoyProtocol$HttpPublishResourceResponse()
  {
    clear();
  }

  public static JoyProtocol$HttpPublishResourceResponse[] emptyArray()
  {
    if (_emptyArray == null)
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null)
          _emptyArray = new JoyProtocol$HttpPublishResourceResponse[0];
      }
    return _emptyArray;
  }

  /**
   * Reads from the stream's current position until a zero tag; I/O errors propagate to the caller.
   */
  public static JoyProtocol$HttpPublishResourceResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
    return new JoyProtocol$HttpPublishResourceResponse().mergeFrom(input);
  }

  public static JoyProtocol$HttpPublishResourceResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return (JoyProtocol$HttpPublishResourceResponse)MessageNano.mergeFrom(new JoyProtocol$HttpPublishResourceResponse(), data);
  }

  public final JoyProtocol$HttpPublishResourceResponse clear()
  {
    this.bitField0_ = 0;
    // 1 is the default and is also what a parsed message keeps when the input carries no accepted
    // code.
    this.resultCode = 1;
    this.message_ = "";
    this.resourceUrl_ = "";
    this.ttl_ = 0L;
    // -1 discards any cached serialized size so it is recomputed after the reset.
    this.cachedSize = -1;
    return this;
  }

  public final JoyProtocol$HttpPublishResourceResponse clearMessage()
  {
    this.message_ = "";
    // -2 is ~0x1, so only the message bit is cleared; for example, bits 0x7 become 0x6.
    this.bitField0_ &= -2;
    return this;
  }

  public final JoyProtocol$HttpPublishResourceResponse clearResourceUrl()
  {
    this.resourceUrl_ = "";
    // -3 is ~0x2; for example, bits 0x7 become 0x5.
    this.bitField0_ &= -3;
    return this;
  }

  public final JoyProtocol$HttpPublishResourceResponse clearTtl()
  {
    this.ttl_ = 0L;
    // -5 is ~0x4, clearing only the ttl bit.
    this.bitField0_ &= -5;
    return this;
  }

  /**
   * Must count exactly what writeTo emits under the same bit tests, because the serialized size is
   * used to size the output buffer.
   */
  protected final int computeSerializedSize()
  {
    int i = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
    if ((0x1 & this.bitField0_) != 0)
      i += CodedOutputByteBufferNano.computeStringSize(2, this.message_);
    if ((0x2 & this.bitField0_) != 0)
      i += CodedOutputByteBufferNano.computeStringSize(3, this.resourceUrl_);
    if ((0x4 & this.bitField0_) != 0)
      i += CodedOutputByteBufferNano.computeInt64Size(4, this.ttl_);
    return i;
  }

  /**
   * Returns "" when unset; hasMessage tells an explicit empty value from an absent one.
   */
  public final String getMessage()
  {
    return this.message_;
  }

  public final String getResourceUrl()
  {
    return this.resourceUrl_;
  }

  public final long getTtl()
  {
    return this.ttl_;
  }

  public final boolean hasMessage()
  {
    return (0x1 & this.bitField0_) != 0;
  }

  public final boolean hasResourceUrl()
  {
    return (0x2 & this.bitField0_) != 0;
  }

  public final boolean hasTtl()
  {
    return (0x4 & this.bitField0_) != 0;
  }

  public final JoyProtocol$HttpPublishResourceResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true)
    {
      // Each tag packs field number and wire type: 8 is field 1 varint, 18 is field 2
      // length-delimited, 26 is field 3 length-delimited, and 32 is field 4 varint.
      int tag = input.readTag();
      switch (tag)
      {
      case 0:
        return this;
      case 8:
      {
        int value = input.readInt32();
        // unknown result codes are ignored
        switch (value)
        {
        case 1:
        case 2:
        case 3:
        case 4:
          // An accepted code overwrites the earlier one, so the last accepted occurrence wins.
          this.resultCode = value;
        }
        break;
      }
      case 18:
        this.message_ = input.readString();
        this.bitField0_ = (0x1 | this.bitField0_);
        break;
      case 26:
        this.resourceUrl_ = input.readString();
        this.bitField0_ = (0x2 | this.bitField0_);
        break;
      case 32:
        this.ttl_ = input.readInt64();
        this.bitField0_ = (0x4 | this.bitField0_);
        break;
      default:
        // Unrecognized fields are skipped; a false return, such as for an end-group tag, stops
        // parsing and returns what was read so far.
        if (!WireFormatNano.parseUnknownField(input, tag))
          return this;
      }
    }
  }

  public final JoyProtocol$HttpPublishResourceResponse setMessage(String value)
  {
    // Rejecting null keeps a set message bit from ever pointing at a null string.
    if (value == null)
      throw new NullPointerException();
    this.message_ = value;
    this.bitField0_ = (0x1 | this.bitField0_);
    return this;
  }

  public final JoyProtocol$HttpPublishResourceResponse setResourceUrl(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.resourceUrl_ = value;
    this.bitField0_ = (0x2 | this.bitField0_);
    return this;
  }

  public final JoyProtocol$HttpPublishResourceResponse setTtl(long value)
  {
    this.ttl_ = value;
    this.bitField0_ = (0x4 | this.bitField0_);
    return this;
  }

  public final void writeTo(CodedOutputByteBufferNano output) throws IOException
  {
    // Field 1 is written unconditionally, even when it holds the default 1.
    output.writeInt32(1, this.resultCode);
    if ((0x1 & this.bitField0_) != 0)
      output.writeString(2, this.message_);
    if ((0x2 & this.bitField0_) != 0)
      output.writeString(3, this.resourceUrl_);
    if ((0x4 & this.bitField0_) != 0)
      output.writeInt64(4, this.ttl_);
    super.writeTo(output);
  }
}
