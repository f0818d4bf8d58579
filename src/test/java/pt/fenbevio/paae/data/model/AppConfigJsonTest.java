/*
 * Parses a hand-written configuration reply with a default Gson and checks that each snake_case
 * key reaches its getter. This includes the nested student with its id, thumbnail and menu list.
 */
package pt.fenbevio.paae.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import pt.fenbevio.paae.data.model.config.AppConfig;
import pt.fenbevio.paae.data.model.config.Student;

/**
 * The configurationaccess reply, read with the Gson that PaaeRepository builds.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigJsonTest {

    @Test
    public void serverKeysLandInTheirFields() {
        String json = "{\"must_update\":true,\"recommend_update\":2,\"allow_message_delete\":true,"
                + "\"tc_link\":\"https://example.org/tc\",\"students\":[{\"id\":\"7\",\"name\":\"Ana\","
                + "\"thumb_url\":\"a.png\",\"student_menus\":[\"absence\",\"ementa\"]}]}";

        // No naming policy is set on the builder, so these keys can reach the camelCase getters
        // only through the model classes' own field mapping.
        AppConfig config = new GsonBuilder().create().fromJson(json, AppConfig.class);

        assertTrue(config.isMustUpdate());
        assertEquals(2, config.getRecommendUpdate());
        assertTrue(config.isAllowMessageDelete());
        assertEquals("https://example.org/tc", config.getTcLink());
        Student student = config.getStudents().get(0);
        assertEquals("7", student.getId());
        assertEquals("a.png", student.getThumbUrl());
        // The menus must come back as a list in the same order as the JSON array.
        assertEquals(Arrays.asList("absence", "ementa"), student.getStudentMenus());
    }
}
