/*
 * Double-dispatch interface with one visit method per value type and an Object result. int, long
 * and boolean values use their own named methods instead of overloads, and visitEmpty takes no
 * argument. The result type is left open for each implementation.
 */
package app.ads;

import dramerex.d33;
import dramerex.eg2;
import dramerex.fh1;
import dramerex.hv;
import dramerex.m31;
import dramerex.qw2;
import dramerex.tu2;
import dramerex.ur2;

import dramerex.s8_2;
import dramerex.z1_2;
import u3.l_2;

public interface ValueVisitor {
    Object visit(l_2 value);

    Object visitInt(int value);

    Object visit(z1_2 value);

    Object visit(tu2 value);

    Object visit(ur2 value);

    Object visit(hv value);

    Object visitEmpty();

    Object visit(m31 value);

    Object visitLong(long value);

    Object visitBoolean(boolean value);

    Object visit(qw2 value);

    Object visit(d33 value);

    Object visit(fh1 value);

    Object visit(eg2 value);

    Object visit(s8_2 value);
}
