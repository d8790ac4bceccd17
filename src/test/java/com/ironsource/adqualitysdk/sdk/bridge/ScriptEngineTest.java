/*
 * Parses short script texts with ScriptParser and executes the resulting node against one
 * ExecutionContext built in setUp. Each run yields the value of a return or of the last evaluated
 * statement. The context's config declares a script function twice(v). Its Request serves as the
 * scope that tests fill with Java objects before they run text. The tests cover number types,
 * short-circuit logic, control flow, calls into Java objects, registry and script functions, JSON
 * literals, try/catch and the error paths.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Scripts parsed by ScriptParser and run in an ExecutionContext, one test per node group and the error paths. */
@RunWith(RobolectricTestRunner.class)
public class ScriptEngineTest {

    private ExecutionContext script;
    private Request scope;

    @Before
    public void setUp() throws Exception {
        JSONObject config = new JSONObject("{\"functions\": {\"twice\": {\"params\": [\"v\"], \"body\": \"return v * 2;\"}}}");
        script = new ExecutionContext(ScriptEngine.getInstance(), RuntimeEnvironment.getApplication(), "test", config);
        scope = script.getRequest();
    }

    /**
     * Parses under the script name 'test' and executes in the shared scope, so values a test puts
     * into scope are visible to the text.
     */
    private Object run(String text) {
        return ScriptParser.parse("test", text).execute(scope, script).getValue();
    }

    @Test
    public void arithmetic() {
        // 7 * 2 + 7 % 2 = 14 + 1 = 15.
        assertEquals(15, run("var a = 7, b = 2; a * b + a % b"));
        // Integer division truncates 7 / 2 to 3, a double operand gives 3.5, and a sum past the
        // int range becomes a long.
        assertEquals(3, run("7 / 2"));
        assertEquals(3.5, run("7 / 2.0"));
        assertEquals(3000000001L, run("3000000000 + 1"));
        assertEquals(-5, run("-(2 + 3)"));
        assertEquals(-9, run("1 - 2 * 5"));
        assertEquals("n7", run("\"n\" + 7"));
    }

    @Test
    public void comparisonAndLogic() {
        assertEquals(true, run("1 < 2 && 2 <= 2 && 3 > 2 && 3 >= 3 && 1 == 1.0 && 'a' == \"a\" && 1 != 2"));
        // The right side of && is not evaluated once the left is false, so the undefined missing()
        // is never called and no error is thrown.
        assertEquals(false, run("2 < 1 && missing()"));
        assertEquals(true, run("!(1 > 2)"));
        // || yields the first operand that is not null, or the second, rather than a boolean.
        assertEquals("x", run("null || 'x'"));
        assertEquals("first", run("'first' || 'x'"));
    }

    @Test
    public void ifAndLoops() {
        assertEquals("b", run("var x = 2; if (x == 1) 'a'; else if (x == 2) { 'b'; } else 'c';"));
        // An if without else whose condition is false yields false.
        assertEquals(false, run("if (false) 1;"));
        // i = 2 is skipped and the loop breaks at 5, so sum = 1 + 3 + 4 = 8.
        assertEquals(8, run("var sum = 0;\n"
                + "for (var i = 0; i < 10; i++) { if (i == 2) continue; if (i == 5) break; sum = sum + i; }\n"
                + "sum"));
        assertEquals(3, run("var n = 0; while (true) { n++; if (n < 3) continue; break; } n"));
        assertEquals(2, run("var k = 5; for (; k > 2; k--) {} k"));
        // ++ and -- keep the number's type
        assertEquals(3000000001L, run("var l = 3000000000; l++; l"));
        assertEquals(4999999999L, run("var l = 5000000000; l--; l"));
        assertEquals(2.5, run("var d = 1.5; d++; d"));
        assertEquals(4L, run("var k = 3L; k++; k"));
    }

    @Test
    public void loopControlAndReturn() {
        // break leaves only the inner loop; return leaves every loop and block at once
        assertEquals(60, run("var c = 0;\n"
                + "for (var i = 0; i < 4; i++) { for (var j = 0; j < 10; j++) { if (j == 2) break; c = c + 10; } c = c - 5; }\n"
                + "c"));
        // The return fires when i reaches 4 and yields 12, so the trailing string is never
        // reached.
        assertEquals(12, run("var i = 0; while (i < 100) { i++; for (;;) { if (i == 4) return i * 3; break; } } 'not reached'"));
        assertEquals("early", run("{ return 'early'; } 'late'"));
    }

    @Test
    public void methodCallOnJavaAndAndroidObjects() {
        scope.put("point", new Point());
        scope.put("intType", Integer.TYPE);
        // set(3, 4) runs on the Point from scope, and its public fields are then read directly: 3
        // + 4.
        assertEquals(7, run("point.set(3, 4); point.x + point.y"));
        assertEquals("bc", run("'abc'.substring(1)"));
        // The type in angle brackets comes from scope and names the int parameter used to pick
        // substring(int).
        assertEquals("c", run("'abc'.<intType>substring(2)"));
        assertEquals(3, run("'abc'.toUpperCase().length()"));
    }

    @Test
    public void functionsOfTheRegistryAndTheScript() {
        assertEquals(1, run("setJson({a: 1}); getJson().getInt('a')"));
        // a method that the object lacks goes to the registry with the object as first argument
        assertEquals(2, run("var j = {a: 2}; j.setJson(); getJson().getInt('a')"));
        assertEquals(42, run("twice(21)"));
        scope.put("other", script);
        // A member call on another ExecutionContext runs that context's script function, 5 * 2.
        assertEquals(10, run("other.twice(5)"));
    }

    @Test
    public void jsonLiteralAndMemberAccess() throws Exception {
        JSONObject json = (JSONObject) run("var v = 2; return { a: v + 1, \"b c\": 'x', inner: {n: null} }");
        assertEquals(3, json.getInt("a"));
        assertEquals("x", json.getString("b c"));
        assertTrue(json.getJSONObject("inner").isNull("n"));
        scope.put("shared", "kept");
        scope.put("other", script);
        // A name read on an ExecutionContext yields its scope value. An unknown field on a String
        // reads as null.
        assertEquals("kept", run("other.shared"));
        assertNull(run("'abc'.noSuchField"));
    }

    @Test
    public void tryCatch() {
        Object error = run("try { 'abc'.substring(10); 'not reached'; } catch (e) { e; }");
        assertTrue(error instanceof Throwable);
        assertEquals("after", run("try { 'abc'.substring(10); } catch { } 'after'"));
        assertEquals("body", run("try { 'body'; } catch (e) { 'handler'; }"));
        // The return inside try leaves the loop on its first pass, so r is 1.
        assertEquals(1, run("var r = 0; for (var i = 0; i < 3; i++) { try { r = r + 1; return r; } catch (e) { } } r"));
    }

    @Test
    public void errorPaths() throws Exception {
        // an undefined name is logged and reads as null; an undefined function throws
        assertNull(run("undefinedName"));
        assertThrows(IllegalArgumentException.class, () -> run("undefinedFunction(1)"));
        // a builder's command that it doesn't know answers null at once
        FutureTask<Object> unknownCommand = new FutureTask<>(() -> run("createBuilder().unknownCommand()"));
        Thread caller = new Thread(unknownCommand);
        caller.setDaemon(true);
        caller.start();
        assertNull(unknownCommand.get(20, TimeUnit.SECONDS));
        // an argument of the wrong type fails the call, and try/catch catches it
        assertThrows(ClassCastException.class, () -> run("compareStrings(1, '2')"));
        assertTrue(run("try { compareStrings(1, '2'); } catch (e) { e; }") instanceof ClassCastException);
        // a syntax error names the script and the line
        IllegalArgumentException syntax = assertThrows(IllegalArgumentException.class,
                () -> ScriptParser.parse("broken", "var a = 1;\nvar b = ;"));
        assertTrue(syntax.getMessage(), syntax.getMessage().startsWith("broken:2:"));
    }
}
