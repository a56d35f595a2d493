/*
 * Finds the generated view-binding classes by locating ActivitySplashBinding's class file on the
 * classpath and listing the Binding classes beside it. Each class's static inflate(LayoutInflater)
 * is then called by reflection with an inflater themed by AppTheme. The same pass runs once with
 * default resources and once with the night qualifier.
 */
package com.jalretra.radiokorea.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.jalretra.radiokorea.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Every binding class inflates its layout under the app theme: each id it binds exists there with
 * the class it casts to, and every resource the layouts name resolves, in light and dark.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInflatesInLightTheme() = inflateAll()

    @Test
    @Config(qualifiers = "night")
    fun everyBindingInflatesInDarkTheme() = inflateAll()

    private fun inflateAll() {
        // The theme wrapper gives the inflater AppTheme's attributes; under the night qualifier
        // the same call resolves night resources.
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        )
        // The directory of the compiled bindings (the test classes share the package elsewhere)
        val pkg = ActivitySplashBinding::class.java.`package`.name
        val known = pkg.replace('.', '/') + "/ActivitySplashBinding.class"
        // getResource returns a file URL when classes are compiled to a directory, so the parent
        // directory holds every generated binding.
        val dir = File(javaClass.classLoader.getResource(known)!!.toURI()).parentFile
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.sorted()
        // Pins the count: adding or removing a layout fails here until this number is updated.
        assertEquals(48, names.size)
        for (name in names) {
            val cls = Class.forName(pkg + "." + name.removeSuffix(".class"))
            try {
                // The receiver is null because inflate is static; any exception it throws arrives
                // wrapped in InvocationTargetException.
                cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            } catch (e: InvocationTargetException) {
                // Rethrown with the class file name as the message and the real inflation error as
                // the cause.
                throw AssertionError(name, e.cause)
            }
        }
    }
}
