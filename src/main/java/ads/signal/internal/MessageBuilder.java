/*
 * Fluent MessageProto builder. Each setter first copies a builder already marked built and clears
 * the mark, then writes one ByteString field on the instance and returns this for chaining.
 */
package ads.signal.internal;

public final class MessageBuilder extends MessageBuilderBase<MessageProto, MessageBuilder> implements MessageLite
{
    public MessageBuilder()
    {
        // Starts from the default MessageProto instance, so fields never set keep their default
        // values.
        super(MessageProto.getDefaultInstance());
    }

    public final MessageBuilder setPayload(ByteString byteString)
    {
        if(this.isBuilt)
        {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MessageProto.setPayload((MessageProto)this.instance, byteString);
        return this;
    }



    public final MessageBuilder setNonce(ByteString byteString)
    {
        if(this.isBuilt)
        {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MessageProto.setNonce((MessageProto)this.instance, byteString);
        return this;
    }

    public final MessageBuilder setSignature(ByteString byteString)
    {
        if(this.isBuilt)
        {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MessageProto.setSignature((MessageProto)this.instance, byteString);
        return this;
    }

    public final MessageBuilder setKey(ByteString byteString)
    {
        if(this.isBuilt)
        {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        MessageProto.setKey((MessageProto)this.instance, byteString);
        return this;
    }
}
