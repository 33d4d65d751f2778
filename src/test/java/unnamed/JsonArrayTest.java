package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class JsonArrayTest {

    private static String roundTrip(String text) throws JsonException {
        return new JsonArray(new JsonReader(text)).toString();
    }

    @Test
    public void readsValuesAndWritesThemBack() throws Exception {
        assertEquals("[1,-2.5,\"a\\\"b\\\\c\\n\\u0001\u00e9\",true,false,null,[[],[3]]]",
                roundTrip(" [1, -2.5, \"a\\\"b\\\\c\\n\\u0001\\u00e9\", true, false, null, [[], [3]]] "));
        assertEquals("[12345678901,\"/\"]", roundTrip("[12345678901,\"\\/\"]"));
    }

    @Test
    public void aLeadingCommaStoresNullAndSemicolonsSeparate() throws Exception {
        assertEquals("[null,1]", roundTrip("[,1]"));
        assertEquals("[1,2]", roundTrip("[1;2]"));
    }

    @Test
    public void brokenTextThrowsTheReadersMessage() {
        String[][] cases = {
            {"[1 2]", "Expected a ',' or ']'"},
            {"[1", "Expected a ',' or ']'"},
            {"[\"abc]", "Unterminated string"},
            {"[\"\\x\"]", "Illegal escape"},
            {"[", "Missing value"},
            {"[nul]", "Unexpected value nul"},
        };
        for (String[] c : cases) {
            try {
                new JsonArray(new JsonReader(c[0]));
                fail(c[0]);
            } catch (JsonException e) {
                assertTrue(c[0] + ": " + e.getMessage(), e.getMessage().startsWith(c[1]));
            }
        }
    }

    @Test
    public void aNumberJsonCannotHoldGivesNoText() throws Exception {
        assertNull(new JsonArray(new JsonReader("[1e999]")).toString());
    }
}
