/*
 * A plain JUnit test, run without Robolectric, of the group adapters over a CTGroupImpl built from
 * the VML schema factory.
 */
package app.vml.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.microsoft.schemas.vml.CTGroup;
import com.microsoft.schemas.vml.CTRect;
import com.microsoft.schemas.vml.impl.CTGroupImpl;
import org.junit.Test;

/** Count, insert, read, set and remove by index over a real VML group's child lists. */
public class GroupListAdaptersTest {
    @Test
    public void readsSetsInsertsAndRemovesByIndex() {
        CTGroupImpl group = (CTGroupImpl) CTGroup.Factory.newInstance();
        CTRect first = group.addNewRect();
        first.setId("first");
        // Selector 3 makes the counter count the rect children, of which there is one here.
        assertEquals(1, new GroupChildCounter(group, 3).get());

        CTRect second = CTRect.Factory.newInstance();
        second.setId("second");
        // With selector 1, the setter replaces the rect at index 0.
        new GroupArraySetter(group, 1).accept(0, second);
        assertEquals("second", group.getRectArray(0).getId());

        // For the accessor, selector 1 reads the handles list and selector 8 reads the line list;
        // the numbers differ from adapter to adapter.
        Object handles = new GroupChildAccessor(group, 1).apply(0);
        assertSame(group.getHandlesArray(0), handles);
        Object line = group.addNewLine();
        // The line is matched by its string form rather than by identity.
        assertEquals(line.toString(), new GroupChildAccessor(group, 8).apply(0).toString());

        new GroupChildRemover(group, 3).accept(0);
        assertEquals(0, new GroupChildCounter(group, 3).get());
    }
}
