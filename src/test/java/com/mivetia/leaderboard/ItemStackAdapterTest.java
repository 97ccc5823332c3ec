/*
 * Checks ItemStackAdapter, the Gson adapter that turns an ItemStack with its NBT tag into JSON and
 * back. The read helper feeds it a JSON string of name:{'t':type,'d':data} entries, nested for
 * compounds and lists. The cases cover a round trip of every tag class, JSON null, malformed
 * entries, the narrowing of numbers too large for their type, and how far reading gets before bad
 * input.
 */
package com.mivetia.leaderboard;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

import net.minecraft.item.ItemStack;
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

import org.junit.jupiter.api.Test;

// Job 14: item stacks in JSON.
class ItemStackAdapterTest {
    private final Gson gson = new GsonBuilder().registerTypeAdapter(ItemStack.class, new ItemStackAdapter()).create();

    /** Reads a stack from the adapter's string content, written with ' for ". */
    private ItemStack read(final String content) {
        // gson.toJson quotes the content as one JSON string, the form the adapter reads, and the '
        // swap spares the cases from escaping.
        return gson.fromJson(gson.toJson(content.replace('\'', '"')), ItemStack.class);
    }

    private static NBTTagCompound nbt(final ItemStack stack) {
        return stack.func_77955_b(new NBTTagCompound());
    }

    @Test
    void everyTagTypeSurvivesTheRoundTrip() {
        final NBTTagList list = new NBTTagList();
        list.func_74742_a(new NBTTagInt("", -3));
        list.func_74742_a(new NBTTagString("", "x"));
        list.func_74742_a(new NBTTagEnd());
        list.func_74742_a(new NBTTagList());
        // The list mixes element types and holds an end tag, an empty list and an empty compound,
        // and all of them must come back as they went in.
        list.func_74742_a(new NBTTagCompound());
        final NBTTagCompound inner = new NBTTagCompound();
        inner.func_74782_a("list", list);
        final NBTTagCompound tag = new NBTTagCompound();
        tag.func_74782_a("b", new NBTTagByte("", (byte) -7));
        tag.func_74782_a("s", new NBTTagShort("", (short) -300));
        tag.func_74782_a("i", new NBTTagInt("", Integer.MIN_VALUE));
        tag.func_74782_a("l", new NBTTagLong("", Long.MAX_VALUE - 1));
        tag.func_74782_a("f", new NBTTagFloat("", 0.1F));
        tag.func_74782_a("d", new NBTTagDouble("", -2.5e-300));
        tag.func_74782_a("ba", new NBTTagByteArray("", new byte[] {-128, 0, 127}));
        // Quotes, braces, a comma, an apostrophe and a backslash, the characters that could break
        // the adapter's text form.
        tag.func_74782_a("str", new NBTTagString("", "a\"b},{'\\"));
        tag.func_74782_a("c", inner);
        tag.func_74782_a("ia", new NBTTagIntArray("", new int[] {Integer.MAX_VALUE, -1}));
        final ItemStack stack = new ItemStack(4101, 3, 7);
        stack.field_77990_d = tag;

        assertEquals(nbt(stack), nbt(gson.fromJson(gson.toJson(stack), ItemStack.class)));
    }

    @Test
    void nullStackIsJsonNull() throws IOException {
        assertEquals("null", gson.toJson(null, ItemStack.class));
        final JsonReader reader = new JsonReader(new StringReader("[null,1]"));
        reader.beginArray();
        // Reading null must consume its token, so the next value read is the 1.
        assertNull(gson.getAdapter(ItemStack.class).read(reader));
        assertEquals(1, reader.nextInt());
    }

    @Test
    void wrongKeyOrUnknownTypeIsDataInvalid() {
        // Each case fails with "Data invalid": 'd' given before 't', an unknown key 'x', and type
        // 12, which is past the tag classes imported above.
        for(final String bad : new String[] {"'id':{'d':5,'t':2}", "'id':{'t':2,'x':5}", "'id':{'t':12,'d':5}"})
            assertEquals("Data invalid", assertThrows(RuntimeException.class, () -> read(bad)).getMessage(), bad);
    }

    @Test
    void outOfRangeNumbersAreNarrowed() {
        final NBTTagCompound tag = read("'tag':{'t':10,'d':{'b':{'t':1,'d':300},'s':{'t':2,'d':70000},'a':{'t':7,'d':[300]}}}").field_77990_d;
        // Plain Java narrowing: 300 as a byte is 300 - 256 = 44, 70000 as a short is 70000 - 65536
        // = 4464, and a byte array narrows each element the same way.
        assertEquals(44, tag.func_74771_c("b"));
        assertEquals(4464, tag.func_74765_d("s"));
        assertArrayEquals(new byte[] {44}, ((NBTTagByteArray) tag.func_74781_a("a")).field_74754_a);
    }

    @Test
    void brokenJsonKeepsEarlierEntriesButFailsInsideAList() {
        // x is not JSON: the compound keeps what was read before it.
        final ItemStack stack = read("'id':{'t':2,'d':5},'Count':{'t':1,'d':x}");
        assertEquals(5, stack.field_77993_c);
        // Count is never read, so it keeps 0 while the earlier id 5 stays.
        assertEquals(0, stack.field_77994_a);
        // The same bad value inside a list ends in a NullPointerException instead.
        assertThrows(NullPointerException.class, () -> read("'tag':{'t':9,'d':[{'t':3,'d':x}]}"));
    }
}
