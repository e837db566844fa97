package com.uzmap.pkg.uzmodules.uzmsm;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.WidgetInfo;
import com.uzmap.pkg.uzcore.annotation.UzJavascriptMethod;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Plays the engine: creates UzMSM on a page whose widget folder is the working folder, runs each
 * line of the calls file (-Dcalls=FILE; a method name, a space, its JSON arguments) as a page's
 * script call, prints its ret and err, and cleans the module up when the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineExample {

    @Test
    public void run() throws Exception {
        WidgetInfo widget = new WidgetInfo("example", new File("").getAbsolutePath());
        UzMSM module = new UzMSM(new UZWebView(widget));
        // The whole file is read before any call. Without -Dcalls, Paths.get gets null and throws
        // NullPointerException.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (!line.isBlank()) {
                // Splitting at the first space only lets the JSON contain spaces. A line with just
                // a name is called with "{}".
                String[] call = line.trim().split(" ", 2);
                // Only the first answer is printed. A call that never answers is reported after 30
                // s, and the run goes on.
                Object[] answer = call(module, call[0], call.length > 1 ? call[1] : "{}")
                        .poll(30, TimeUnit.SECONDS);
                System.out.println(line.trim() + (answer == null ? "\n  no answer in 30 s"
                        : "\n  ret: " + answer[0] + "\n  err: " + answer[1]));
            }
        }
        // Runs once after the last line, as when the page closes. Answers that come later are not
        // waited for.
        module.onClean();
    }

    /** Calls the script method name as the engine does; its callback's ret and err come in the queue. */
    static BlockingQueue<Object[]> call(UzMSM module, String name, String args) throws Exception {
        // getMethod finds only public methods and throws NoSuchMethodException for an unknown
        // name.
        Method method = UzMSM.class.getMethod("jsmethod_" + name, UZModuleContext.class);
        // A public jsmethod_ without the annotation is refused, so only annotated methods can be
        // reached from a calls file.
        if (!method.isAnnotationPresent(UzJavascriptMethod.class)) {
            throw new NoSuchMethodException(name + " is not a script method");
        }
        // The queue goes back before any answer comes. The callback may run on another thread, so
        // the queue must be thread-safe.
        BlockingQueue<Object[]> answers = new LinkedBlockingQueue<>();
        method.invoke(module, new UZModuleContext(args, (ret, err) -> answers.add(new Object[] {ret, err})));
        return answers;
    }
}
