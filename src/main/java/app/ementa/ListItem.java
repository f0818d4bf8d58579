package app.ementa;

public class ListItem {
    // The title to be displayed on the layout
    public String title;

    /**
     * Holds one of the constants below; each subclass sets its own.
     */
    public int type;
    public String id;

    public static final int SECTION_HEADER = 1;
    public static final int SUBTITLE_HEADER = 2;
    public static final int MEAL = 3;
    public static final int COURSE = 4;

    public ListItem(){

    }
}
