/*
 * Converts a list of ActionData to bytes and back: one version byte, always 1, then a 3-byte
 * record per action, made of an unsigned byte action and a big-endian 16-bit value. Read and
 * format errors are logged with Timber and not thrown.
 */
package app.database2;

import app.model.ActionData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Encode / decode of actions lists
 */

public final class ActionCodec
{

    public static final ActionCodec INSTANCE = new ActionCodec();

    public ActionCodec()
    {

    }


    public List<ActionData> decode(final byte[] fish)
    {
        List<ActionData> boat = new ArrayList<>();
        if((fish == null) || (fish.length == 0))
        {
            return boat;
        }

        ByteArrayInputStream fishStream = new ByteArrayInputStream(fish);
        DataInputStream ocean = new DataInputStream(fishStream);
        try
        {
            int version = ocean.read();
            if(version == 1)
            {
                // Each record takes three bytes. A one- or two-byte tail makes readShort throw
                // EOFException, which is caught below, so the records read before it are kept.
                while(ocean.available() > 0)
                {
                    int action = ocean.read();
                    short value = ocean.readShort();
                    boat.add(new ActionData(action,value));
                }
            }
            else
            {
                // This is caught just below, so an unknown version yields an empty list.
                throw new IllegalArgumentException("Fish format: "+version+" is not supported! \n"+ "This class accepts only 1 version encoding/decoding data format");
            }
        }
        catch (IllegalArgumentException e)
        {
            timber.log.Timber.e(e);
        }
        catch (IOException e)
        {
            timber.log.Timber.e(e);
        }
        return  boat;
    }

   public byte[] encode(final List<ActionData> boat)
    {
        // Null, not an empty array, comes back for a null or empty list.
        if((boat == null) || boat.isEmpty())
        {
            return null;
        }
        ByteArrayOutputStream fishStream = new ByteArrayOutputStream();
        DataOutputStream ocean = new DataOutputStream(fishStream);
        try
        {
            byte version = 1;
            ocean.writeByte(version);
            for(ActionData item : boat)
            {
                ocean.writeByte(item.getAction());
                // The value is scaled by 100 and cut to int, and writeShort keeps the low 16 bits,
                // so 3 is stored as 300, bytes 0x01 0x2C.
                ocean.writeShort((int)(item.getValue()*100));
            }
            ocean.flush();
            return fishStream.toByteArray();
        }
        catch (IOException e)
        {
            timber.log.Timber.e(e);
            return null;
        }
    }
}
