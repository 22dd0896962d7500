/*
 * Coroutine lambda body built on y6.g_2 whose two variants behave the same. Both invoke and
 * invokeSuspend pass a value to g4.d0_2.o and then return s6.i_2.a. The variant field only selects
 * a switch branch and is copied into the instance that invoke constructs.
 */
package app.ads;

public final class EmptySuspendLambda extends y6.g_2 implements f7.l_2
{
    public final int variant;
    
    public EmptySuspendLambda(final int arity, final w6.c_2 continuation, final int variant) {
        super(arity, continuation);
        this.variant = variant;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (this.variant) {
            case 0: {
                final w6.c_2 continuation = (w6.c_2)o;
                new EmptySuspendLambda(1, continuation, 0);
                final s6.i_2 unit = s6.i_2.a;
                g4.d0_2.o(unit);
                return unit;
            }
            default: {
                final w6.c_2 continuation = (w6.c_2)o;
                new EmptySuspendLambda(1, continuation, 1);
                final s6.i_2 unit = s6.i_2.a;
                g4.d0_2.o(unit);
                return unit;
            }
        }
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        switch (this.variant) {
            case 0: {
                // The incoming result goes to g4.d0_2.o before the fixed value is returned.
                g4.d0_2.o(o);
                return s6.i_2.a;
            }
            default: {
                g4.d0_2.o(o);
                return s6.i_2.a;
            }
        }
    }
}
