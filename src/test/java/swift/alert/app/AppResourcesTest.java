/*
 * Checks under Robolectric that the generated R class, the manifest's application entry and the
 * splash theme match the packaged resources. One test walks every nested R class by reflection and
 * maps each id back to its name. Another compares the label, icon and theme in ApplicationInfo
 * with R. The third builds a theme and resolves attributes through a shared helper.
 */
package swift.alert.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void everyIdInRResolvesToItsTypeAndName() throws IllegalAccessException {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        String name = field.getName();
        // Style field names use underscores where resource names use dots, so
        // Theme_App_SplashScreen is expected as swift.alert.app:style/Theme.App.SplashScreen.
        if (type == R.style.class) {
          name = name.replace('_', '.');
        }
        assertEquals("swift.alert.app:" + type.getSimpleName() + "/" + name,
            app.getResources().getResourceName(field.getInt(null)));
        count++;
      }
    }
    // Counts fields across every nested R class, so adding or removing any resource fails this
    // check.
    assertEquals(447, count);
  }

  @Test
  public void appLoadsWithTheManifestsLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("swift.alert.app", app.getPackageName());
    assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void splashThemeTakesItsBackgroundAndTheAppThemesColours() {
    // A new theme starts empty, so only the splash style and what it inherits supply these
    // attributes.
    Resources.Theme theme = app.getResources().newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    assertResolvesTo(theme, android.R.attr.windowBackground, R.color.splashscreen_background);
    assertResolvesTo(theme, android.R.attr.colorPrimary, R.color.colorPrimary);
    assertResolvesTo(theme, android.R.attr.colorPrimaryDark, R.color.colorPrimaryDark);
  }

  private static void assertResolvesTo(Resources.Theme theme, int attr, int colour) {
    TypedValue value = new TypedValue();
    // Passing true follows references to the final value, and the call returns false when the
    // theme lacks the attribute.
    assertTrue(theme.resolveAttribute(attr, value, true));
    assertEquals(colour, value.resourceId);
  }
}
