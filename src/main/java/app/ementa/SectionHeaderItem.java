/*
 * Header row of type SECTION_HEADER holding a label and optional instructions text; title stays
 * unset, and each instance gets a random UUID id.
 */
package app.ementa;

import java.util.UUID;

public class SectionHeaderItem extends ListItem {
    public final String label;
    public final boolean hasInstructions;
    public final String instructions;
    public SectionHeaderItem(String header, boolean hasInstructions, String instructions) {
        this.label = header;
        this.id = UUID.randomUUID().toString();
        this.type = ListItem.SECTION_HEADER;
        this.hasInstructions = hasInstructions;
        this.instructions = instructions;
    }
}
