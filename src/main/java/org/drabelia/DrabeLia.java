/*
 * Evaluates editor text as BeanShell. Before each run it binds the target as mt and predefines
 * five Color constants, then prefixes the text with "mt.", so the text must begin with a call on
 * the target.
 */
package org.drabelia;

import android.graphics.Color;

import bsh.EvalError;
import bsh.Interpreter;

public class DrabeLia extends Interpreter {
    private Object target = null;

    public DrabeLia(Object target) {
        this.target = target;
    }

    public Object execute(String sourceCode) {
        Object result = null;
        String cmds[] = sourceCode.split(";");
        try {
            this.set("mt", target);
            this.set("GRAY", Color.GRAY);
            this.set("BLACK", Color.BLACK);
            this.set("WHITE", Color.WHITE);
            this.set("GREEN", Color.GREEN);
            this.set("RED", Color.RED);
           // For example, setbgcolor(RED) is evaluated as mt.setbgcolor(RED). On an EvalError the
           // method returns null.
           result =  eval("mt." + sourceCode);
        } catch (EvalError evalError) {
            evalError.printStackTrace();
        }
        return result;
    }
}
