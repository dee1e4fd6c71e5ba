/*
 * Tests that the default Instagram profile registers 33 schema scripts, looked up by full file
 * name regardless of case, and that an unknown profile yields an empty registry rather than
 * failing.
 */
package SelveTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InstagramTableSchemasTest
{
    @Test
    public void defaultProfileFindsScriptsByFileNameIgnoringCase() throws Exception {
        final InstagramTableSchemas schemas = InstagramTableSchemas.getDefault();
        assertEquals(33, schemas.getSchemaNames().length);
        assertTrue(schemas.getSchema("media.rsd").contains("title=\"Media\""));
        assertTrue(schemas.hasSchema("MEDIA.RSD"));
        // A name without the ".rsd" extension finds nothing, and null or empty names are simply
        // absent.
        assertNull(schemas.getSchema("media"));
        assertFalse(schemas.hasSchema(null));
        assertFalse(schemas.hasSchema(""));
        // The schema text parses through ColumnMap, mapping display column "Caption" to its
        // internal name.
        assertEquals("caption", new ColumnMap(schemas.getSchema("tags.rsd")).getColumn("Caption").getProperty("other:internalName"));
    }

    @Test
    public void unknownProfileGivesAnEmptyRegistry() throws Exception {
        assertTrue(InstagramTableSchemas.hasProfile("instagram"));
        // Profile names are matched with case kept, so "Facebook" is unknown.
        assertFalse(InstagramTableSchemas.hasProfile("Facebook"));
        final InstagramTableSchemas schemas = InstagramTableSchemas.forProfile("Facebook");
        assertEquals(0, schemas.getSchemaNames().length);
        assertNull(schemas.getSchema("media.rsd"));
    }
}
