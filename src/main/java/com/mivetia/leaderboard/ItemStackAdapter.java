/*
 * Converts ItemStacks to and from Gson JSON. The stack is first written into an NBTTagCompound,
 * and that tree is then encoded as JSON text, which is stored as one JSON string value. Every tag
 * becomes an object {"t": type id, "d": data}, and nbtToJson and jsonToNbt recurse through lists
 * and compounds. toString strips the outer compound's braces and fromString adds them back, so the
 * stored string holds only the comma-separated entries. IOExceptions inside the helpers are
 * swallowed, while reading rejects a wrong key order or an unknown type id with a
 * RuntimeException.
 */
package com.mivetia.leaderboard;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import cpw.mods.fml.common.ObfuscationReflectionHelper;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagByte;
import net.minecraft.nbt.NBTTagByteArray;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagEnd;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagIntArray;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagLong;
import net.minecraft.nbt.NBTTagShort;
import net.minecraft.nbt.NBTTagString;

public class ItemStackAdapter extends TypeAdapter<ItemStack> {
    @Override
    public void write(final JsonWriter jsonWriter, final ItemStack itemStack) throws IOException {
        // A null stack becomes JSON null, which read maps back to null, so null round-trips.
        if(itemStack == null)
            jsonWriter.nullValue();
        else {
            final NBTTagCompound nbtTagCompound = new NBTTagCompound();
            itemStack.func_77955_b(nbtTagCompound);

            // The encoded compound is emitted as a single string value, so its quotes end up
            // escaped inside the outer JSON document.
            jsonWriter.value(toString(nbtTagCompound));
        }
    }

    /**
     * Writes the compound as a JSON object on a private writer, then drops the first and last
     * characters, which are the braces from beginObject and endObject. Example: a compound holding
     * one byte tag named a with value 1 gives {"a":{"t":1,"d":1}}, which becomes
     * "a":{"t":1,"d":1}.
     */
    private String toString(final NBTTagCompound nbtTagCompound) {
        final StringWriter stringWriter = new StringWriter();
        final JsonWriter jsonWriter = new JsonWriter(stringWriter);
        try {
            jsonWriter.beginObject();

            // Field index 0 of NBTTagCompound is read reflectively as the name-to-tag map. This
            // fails if that field has another type.
            final Map<String, NBTBase> map = ObfuscationReflectionHelper.getPrivateValue(NBTTagCompound.class, nbtTagCompound, 0);
            for(final Map.Entry<String, NBTBase> entry : map.entrySet()) {
                jsonWriter.name(entry.getKey());
                nbtToJson(entry.getValue(), jsonWriter);
            }

            jsonWriter.endObject();
        } catch (final IOException ignored) { }

        final String json = stringWriter.toString();
        // For an empty compound, "{}" becomes the empty string, and fromString turns that back
        // into an empty compound.
        return json.substring(1, json.length() - 1);
    }

    @Override
    public ItemStack read(final JsonReader jsonReader) throws IOException {
        if(jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }

        // fromString always returns a compound. If an IOException stopped parsing, that compound
        // holds only the entries read before the failure.
        return ItemStack.func_77949_a(fromString(jsonReader.nextString()));
    }

    /**
     * Writes one tag as {"t": id, "d": data}, with t before d because jsonToNbt requires that
     * exact order. Ids 1 to 6 become JSON numbers, 7 and 11 arrays of numbers, 8 a string, 9 an
     * array of nested tag objects, 10 an object of named nested tag objects, and 0 null.
     */
    private void nbtToJson(final NBTBase nbtBase, final JsonWriter jsonWriter) {
        try {
            jsonWriter.beginObject();

            jsonWriter.name("t");
            jsonWriter.value(nbtBase.func_74732_a());
            jsonWriter.name("d");
            switch(nbtBase.func_74732_a()) {
                case 0 -> jsonWriter.nullValue();
                case 1 -> jsonWriter.value(((NBTTagByte) nbtBase).field_74756_a);
                case 2 -> jsonWriter.value(((NBTTagShort) nbtBase).field_74752_a);
                case 3 -> jsonWriter.value(((NBTTagInt) nbtBase).field_74748_a);
                case 4 -> jsonWriter.value(((NBTTagLong) nbtBase).field_74753_a);
                case 5 -> jsonWriter.value(((NBTTagFloat) nbtBase).field_74750_a);
                case 6 -> jsonWriter.value(((NBTTagDouble) nbtBase).field_74755_a);
                case 7 -> {
                    jsonWriter.beginArray();
                    for(final byte aByte : ((NBTTagByteArray) nbtBase).field_74754_a)
                        jsonWriter.value(aByte);
                    jsonWriter.endArray();
                }
                case 8 -> jsonWriter.value(((NBTTagString) nbtBase).field_74751_a);
                case 9 -> {
                    jsonWriter.beginArray();
                    // The list's elements are read reflectively from its field index 0, as for
                    // compounds, and each is written recursively in list order.
                    final List<NBTBase> nbtBaseList = ObfuscationReflectionHelper.getPrivateValue(NBTTagList.class, (NBTTagList) nbtBase, 0);
                    for(final NBTBase base : nbtBaseList)
                        nbtToJson(base, jsonWriter);
                    jsonWriter.endArray();
                }
                case 10 -> {
                    jsonWriter.beginObject();
                    // Nested compounds use the same reflective map read as toString, so their
                    // entries come out in that map's iteration order.
                    final Map<String, NBTBase> map = ObfuscationReflectionHelper.getPrivateValue(NBTTagCompound.class, (NBTTagCompound) nbtBase, 0);
                    for(final Map.Entry<String, NBTBase> entry : map.entrySet()) {
                        jsonWriter.name(entry.getKey());
                        nbtToJson(entry.getValue(), jsonWriter);
                    }
                    jsonWriter.endObject();
                }
                case 11 -> {
                    jsonWriter.beginArray();
                    for(final int anInt : ((NBTTagIntArray) nbtBase).field_74749_a)
                        jsonWriter.value(anInt);
                    jsonWriter.endArray();
                }
                default -> { }
            }

            jsonWriter.endObject();
        } catch (final IOException ignored) { }
    }

    /**
     * Wraps the stored entries in braces again so they parse as one object, then decodes each
     * named value with jsonToNbt and adds it to a new compound under its key.
     */
    private NBTTagCompound fromString(final String string) {
        final JsonReader jsonReader = new JsonReader(new StringReader("{" + string + "}"));
        final NBTTagCompound nbtTagCompound = new NBTTagCompound();

        try {
            jsonReader.beginObject();
            while(jsonReader.hasNext()) {
                final String nextName = jsonReader.nextName();

                final NBTBase tag = jsonToNbt(jsonReader);
                // A null tag comes only from an IOException caught inside jsonToNbt. That entry is
                // skipped and the loop asks for the next name.
                if(tag == null)
                    continue;

                nbtTagCompound.func_74782_a(nextName, tag);
            }

            jsonReader.endObject();
        } catch (final IOException ignored) { }

        return nbtTagCompound;
    }

    /**
     * Reads one {"t","d"} object and builds the matching tag with an empty name; the key comes
     * from the enclosing compound when it adds the tag. An unknown id or a wrong key order throws
     * a RuntimeException, which is not caught here or in fromString, so it propagates out of read.
     */
    private NBTBase jsonToNbt(final JsonReader jsonReader) {
        try {
            jsonReader.beginObject();

            if(!jsonReader.nextName().equals("t"))
                throw new RuntimeException("Data invalid");

            final int id = jsonReader.nextInt();
            if(!jsonReader.nextName().equals("d"))
                throw new RuntimeException("Data invalid");

            final NBTBase nbtBase;
            switch(id) {
                case 0 -> {
                    jsonReader.nextNull();
                    nbtBase = new NBTTagEnd();
                }
                // Byte and short data are read as int and narrowed by the cast. Values written by
                // nbtToJson come back unchanged, but an out-of-range number wraps, for example 300
                // becomes 44 as a byte.
                case 1 -> nbtBase = new NBTTagByte("", (byte) jsonReader.nextInt());
                case 2 -> nbtBase = new NBTTagShort("", (short) jsonReader.nextInt());
                case 3 -> nbtBase = new NBTTagInt("", jsonReader.nextInt());
                case 4 -> nbtBase = new NBTTagLong("", jsonReader.nextLong());
                case 5 -> nbtBase = new NBTTagFloat("", (float) jsonReader.nextDouble());
                case 6 -> nbtBase = new NBTTagDouble("", jsonReader.nextDouble());
                case 7 -> {
                    jsonReader.beginArray();
                    // The elements are collected in a list first because the count is unknown
                    // until the closing bracket, then copied into an array of exact size. The int
                    // array case below does the same.
                    final ArrayList<Byte> byteList = new ArrayList<>();

                    while(jsonReader.hasNext()) {
                        byteList.add((byte) jsonReader.nextInt());
                    }

                    jsonReader.endArray();
                    final byte[] bytes = new byte[byteList.size()];
                    for(int i = 0; i < bytes.length; i++) {
                        bytes[i] = byteList.get(i);
                    }

                    nbtBase = new NBTTagByteArray("", bytes);
                }
                case 8 -> nbtBase = new NBTTagString("", jsonReader.nextString());
                case 9 -> {
                    jsonReader.beginArray();
                    final NBTTagList nbtTagList = new NBTTagList();

                    while(jsonReader.hasNext()) {
                        // List elements have no names, so each nested tag object is read in order
                        // and appended. requireNonNull turns a null from a caught IOException into
                        // a NullPointerException instead of adding null.
                        nbtTagList.func_74742_a(Objects.requireNonNull(jsonToNbt(jsonReader)));
                    }

                    jsonReader.endArray();
                    nbtBase = nbtTagList;
                }
                case 10 -> {
                    jsonReader.beginObject();
                    final NBTTagCompound nbtTagCompound = new NBTTagCompound();

                    while(jsonReader.hasNext()) {
                        final String nextName = jsonReader.nextName();

                        final NBTBase tag = jsonToNbt(jsonReader);
                        if(tag == null)
                            continue;

                        nbtTagCompound.func_74782_a(nextName, tag);
                    }

                    jsonReader.endObject();
                    nbtBase = nbtTagCompound;
                }
                case 11 -> {
                    jsonReader.beginArray();
                    final ArrayList<Integer> integerList = new ArrayList<>();

                    while(jsonReader.hasNext()) {
                        integerList.add(jsonReader.nextInt());
                    }

                    jsonReader.endArray();
                    final int[] intArray = new int[integerList.size()];
                    for(int i = 0; i < intArray.length; i++) {
                        intArray[i] = integerList.get(i);
                    }

                    nbtBase = new NBTTagIntArray("", intArray);
                }
                default -> throw new RuntimeException("Data invalid");
            }

            jsonReader.endObject();
            return nbtBase;
        } catch (final IOException ignored) { }

        return null;
    }
}
