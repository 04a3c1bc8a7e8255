/*
 * Checks that XmlModelResourceParser turns a tasks document into one model per task, kept in
 * document order, and that parse returns false for bad input. Each test wraps an XML string in a
 * pull parser through parserOf, hands it to parse, then reads the results through getModelList.
 * The Robolectric runner supplies android.util.Xml off-device.
 */
package com.telrarex.minesweeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class XmlModelResourceParserTest
{
    /**
     * setInput leaves the parser at the start of the document, so parse reads from the first tag.
     */
    private static XmlPullParser parserOf(String xml) throws Exception
    {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        return parser;
    }

    @Test
    public void parseGivesOneModelPerTask() throws Exception
    {
        XmlModelResourceParser parser = new XmlModelResourceParser();

        assertTrue(parser.parse(parserOf("<tasks>\n <task><id>1</id><solution>abc</solution></task>\n"
                + " <task><id>2</id><solution>xyz</solution></task>\n</tasks>")));

        assertEquals(2, parser.getModelList().size());
        // Index 0 holds id 1 and index 1 holds id 2, which shows the list follows document order.
        assertEquals(Integer.valueOf(1), parser.getModelList().get(0).getId());
        assertEquals("abc", parser.getModelList().get(0).getSolution());
        assertEquals(Integer.valueOf(2), parser.getModelList().get(1).getId());
        assertEquals("xyz", parser.getModelList().get(1).getSolution());
    }

    @Test
    public void malformedInputMakesParseFail() throws Exception
    {
        // The first id is not a number, so parse fails. The second input never closes task, so the
        // XML itself is malformed.
        assertFalse(new XmlModelResourceParser().parse(parserOf("<tasks><task><id>one</id></task></tasks>")));
        assertFalse(new XmlModelResourceParser().parse(parserOf("<tasks><task><id>1</id></tasks>")));
    }
}
