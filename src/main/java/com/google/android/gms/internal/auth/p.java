/*
 * Serves several unrelated roles chosen by the constructor: field a records which one, and c holds
 * the object that role works on, which is a Uri, a Context, a sign-in activity reference, a result
 * callback or a bytecode machine. In the machine role, the two run methods first fill the
 * machine's value stack with opcode handlers once, guarded by b_3. They then rewind the code
 * reader, check a header of magic, version and a constant, and read a seed that switches the
 * reader to a seeded decoder before seeking to the program start. A fetch and dispatch loop runs
 * over the frame list and returns the unwrapped top stack value, and faults either abort with a
 * VmException or, if listed in FaultSets.HANDLED, unwind to the nearest frame of kind 2. The other
 * roles use b_3 as a plain flag: h sets it, g checks it, and the Uri and Context constructors
 * store the caller's value.
 */
package com.google.android.gms.internal.auth;

import dramerex.au3;
import dramerex.fu3;
import dramerex.hm2;
import dramerex.ju3;
import dramerex.qu3;
import dramerex.st3;
import dramerex.tt3;
import dramerex.ut3;
import dramerex.vo3;
import dramerex.vu3;
import dramerex.wt3;
import dramerex.xt3;
import dramerex.zt3;

import android.content.Context;
import android.net.Uri;

import app.ads.AnimatorHolder;
import app.ads.ExecutionFault;
import app.ads.FaultSets;
import app.ads.HeaderException;
import app.ads.IntMixer;
import app.ads.LoadException;
import app.ads.OpcodeTable;
import app.ads.ReadException;
import app.ads.SeedTables;
import app.ads.SeekException;
import app.ads.StackAccessException;
import app.ads.ValueTypeException;
import app.ads.Values;
import app.ads.VmException;
import app.meta.ConditionChecker;

import banner.BannerCallback;
import bytecode.CodeReader;
import callback.ResultEnvelope;
import collect.ValueMap;
import collect.ValueSet;
import decode.DefaultDecoder;
import signin.HubActivityRef;
import source.ResultSource;
import stream.SeededStream;
import supply.InstanceFactory;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.internal.consent_sdk.y_2;
import com.google.android.gms.internal.play_billing.u_2;
import com.google.android.gms.internal.play_billing.y3_2;
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Optional;
import java.util.function.Function;

public final class p implements androidx.lifecycle.r_2, InstanceFactory {
    /**
     * Role tag fixed by the constructor: 0 for a Uri, 2 for a sign-in reference, 3 for a Context,
     * or the value passed to p(int); toString only tests for 2.
     */
    public final int a;
    /**
     * Role-dependent target; each method that uses it casts it to the type its own role expects,
     * so calling such a method on an object built for another role throws ClassCastException at
     * the cast.
     */
    public Object c;
    /**
     * In the machine role, true once the handler table has been pushed, so the table is built at
     * most once per instance; other roles use it as a simple flag.
     */
    public boolean b_3;

    // 小端序：先写 short，再写 int
    public static byte[] b() {
        short i = (short) (IntMixer.mix(~1529195746 & 0x70a0790 | 0x330b0e, 0x5b25ace2 & 0x27280493 | 0x30f56b4f, 1125361885,
                184839124) ^ 1037127828 % 1034949299);
        int[] operands = {};
        int operand0 = operands[0];
        int operand1 = operands[1];
        int operand2 = operands[2];
        int operand3 = operands[3];
        int operand4 = operands[4];
        int operand5 = operands[5];
        int operand6 = operands[6];
        int operand7 = operands[7];
        int operand8 = operands[8];
        ByteBuffer t = ByteBuffer.allocate(IntMixer.mix(operand1 & ~operand0 | operand2, operand0 & operand3 | operand4, operand5, operand6) ^ operand7 % operand8);
        // Little-endian order writes the short's low byte first, then the int's four bytes from
        // low to high.
        t.order(java.nio.ByteOrder.LITTLE_ENDIAN);
        t.putShort(i);
        // Same constant that the header check in a(Optional) compares with the second int it
        // reads.
        t.putInt(1182321202);
        return t.array();
    }

    public void g(y3_2 resultTuple) {
        // Once b_3 is set nothing is delivered; u_2.h is called instead and the tuple is dropped.
        if (b_3) {
            u_2.h("", "");
            return;
        }
        // Wraps the tuple with a null second part; any Throwable from the cast or from the
        // callback is caught and routed to the same u_2.h call rather than propagating out of g.
        try {
            ((BannerCallback) c).deliver(new ResultEnvelope(resultTuple, null));
        } catch (Throwable ignored) {
            u_2.h("", "");
        }
    }

    /**
     * Runs the loaded program from a caller-chosen code offset, but still validates the header
     * from byte 0 through c, d and e before seeking there. The argument is pushed as the single
     * input, and the result is the unwrapped top stack value once the frame list is empty.
     */
    public Object a(long offset, Optional optional) throws HeaderException, VmException {
        qu3 machine = (qu3) this.c;
        try {
            if (false) {
                throw (LoadException) null;
            }
            if (false) {
                throw (ExecutionFault) null;
            }

//            算法初始化
            if (!this.b_3) {
                // Builds the handler table before anything else is pushed, so the handler slots
                // sit below the padding, the argument and the null value.
                a();
            }

            CodeReader vm = machine.c;
            ConditionChecker checker;
            try {
                if (false) {
                    throw (SeekException) null;
                }
                if (false) {
                    throw (ReadException) null;
                }
                checker = machine.a;
                // Rewinds so the header is read from the first byte, wherever a previous run left
                // the reader.
                vm.seek(0L);
            } catch (SeekException | ReadException e) {
                // A seek failure here is raised as an AssertionError, not as a VmException.
                throw new AssertionError(xt3.a(""), e);
            }

            // Plain decoder for the header words; e() replaces it, so every byte after the seed is
            // read through the seeded decoder.
            vm.decoder = new DefaultDecoder(false);
            // Order matters: c, d and e each consume the next int after byte 0, so reordering them
            // would compare the wrong words.
            c();
            d();
            e();

            try {
                if (false) {
                    throw (SeekException) null;
                }
                if (false) {
                    throw (ReadException) null;
                }
                // Jumps to the caller's entry point only after e() has installed the seeded
                // decoder.
                machine.c.seek(offset);
            } catch (SeekException | ReadException e) {
                throw new AssertionError(xt3.a(""), e);
            }

            ValueSet handled = FaultSets.HANDLED;
            Optional.empty();
            // An empty optional is filled from fu3.c; a value that is already a vu3 is pushed as
            // is, and anything else is wrapped by vu3.b.
            Object value = optional.orElseGet(fu3.c);
            checker.push(value instanceof vu3 ? (vu3) value : vu3.b(value));
            checker.push(vu3.a((Object) null));
            ju3 frames = machine.b;
            // Opens the entry frame with the stack size after both pushes; the loop below runs
            // until this frame and any frames the handlers add are gone.
            frames.a(0L, 0L, checker.size);

//            逐条执行，直到帧列表为空
            while (!frames.a.isEmpty()) {
                // Position before the opcode is read; unhandled faults report it, pointing at the
                // failing instruction.
                long start = machine.c.position();
                Object outcome;
                dispatch: {
                    hm2 fault;
                    failed: {
                        long code;
                        try {
                            // Each instruction starts with a long code; a failed read becomes
                            // fault hm2.v.
                            code = machine.c.readLong();
                        } catch (ReadException e) {
                            fault = hm2.v;
                            break failed;
                        }
                        vu3 handler;
                        try {
                            if (false) {
                                throw (StackAccessException) null;
                            }
                            ConditionChecker table = machine.a;
                            // The code is resolved through slotIndex against the same stack that
                            // initialization filled with handler values; a bad index becomes
                            // hm2.c.
                            handler = (vu3) table.slots.get(table.slotIndex(code));
                        } catch (StackAccessException e) {
                            fault = hm2.c;
                            break failed;
                        }
                        Function function;
                        try {
                            if (false) {
                                throw (ValueTypeException) null;
                            }
                            // A slot whose value cannot yield a Function raises
                            // ValueTypeException, mapped to hm2.d.
                            function = handler.f();
                        } catch (ValueTypeException e) {
                            fault = hm2.d;
                            break failed;
                        }
                        try {
//                            应用处理程序
                            outcome = function.apply(machine);
                            // A handler returns an Optional: empty means go on with the next
                            // instruction, and a present value carries a fault code. Any Throwable
                            // from the handler becomes hm2.w.
                            break dispatch;
                        } catch (Throwable e) {
                            fault = hm2.w;
                        }
                    }
                    // Reached only through break failed, so outcome here always holds one of the
                    // four codes v, c, d or w.
                    outcome = Optional.of(fault);
                }

                if (((Optional) outcome).isPresent()) {
                    // A fault outside FaultSets.HANDLED ends the run with category vo3.h, the
                    // fault and the instruction's start position.
                    if (!FaultSets.HANDLED.contains(((Optional) outcome).get())) {
                        throw new VmException(vo3.h, (hm2) ((Optional) outcome).get(), start);
                    }
                    Object caught = ((Optional) outcome).get();
                    // Errors raised while unwinding report the reader's position after the failing
                    // instruction rather than its start.
                    long at = machine.c.position();
                    long kind;
//                    可处理的错误：弹出帧直到类型为 2
                    do {
                        // Each pass reads the kind c of the frame returned by machine.b.a(); if
                        // that call throws AnimatorHolder, the original fault is reported.
                        try {
                            if (false) {
                                throw (AnimatorHolder) null;
                            }
//                            检查状态
                            kind = machine.b.a().c;
                        } catch (AnimatorHolder e) {
                            throw new VmException(vo3.h, (hm2) caught, at);
                        }
                        // machine.a() may report a pending fault while unwinding: hm2.x keeps the
                        // original fault in the error, and any other pending fault replaces it.
                        Optional pending = machine.a();
                        if (pending.isPresent() && pending.get() == hm2.x) {
                            throw new VmException(vo3.h, (hm2) caught, at);
                        }
                        if (pending.isPresent()) {
                            throw new VmException(vo3.h, (hm2) pending.get(), at);
                        }
                    } while (kind != 2L);
                }
            }

            try {
                if (false) {
                    throw (StackAccessException) null;
                }
                if (false) {
                    throw (ValueTypeException) null;
                }
                // After the last frame, the top value is the result and one more value beneath it
                // is discarded; an empty stack gives vo3.f, and a value that top.a() cannot unwrap
                // gives vo3.g.
                ConditionChecker result = machine.a;
                vu3 top = result.pop();
                result.pop();
                return top.a();
            } catch (StackAccessException e) {
                throw new VmException(vo3.f, e);
            } catch (ValueTypeException e) {
                throw new VmException(vo3.g, e);
            }
        } catch (LoadException e) {
            // Load failures outside table building map to vo3.c, and execution faults to vo3.d.
            throw new VmException(vo3.c, e);
        } catch (ExecutionFault e) {
            throw new VmException(vo3.d, e);
        }
    }

    /**
     * Same run as a(long, Optional) but self-contained: it builds the handler table inline, checks
     * the header with a fixed 0xffff mask, starts the reader with DefaultDecoder(5) and always
     * begins execution at byte offset 96.
     */
    public Object a(Optional optional) throws HeaderException, VmException {
        qu3 machine = (qu3) this.c;
        int mixed = IntMixer.mix(616386615, 1609881029, -1418081056, 652996966);
        try {
            if (false) {
                throw (LoadException) null;
            }
            if (false) {
                throw (ExecutionFault) null;
            }
            // Exclusive upper index for the null padding below; if it is 82 or less, no padding is
            // pushed.
            int end = mixed ^ 0x244e05;
            if (!this.b_3) {
                // Message prefix for a code that has no opcode; the code itself is appended.
                String prefix = xt3.a("");
                try {
                    if (false) {
                        throw (LoadException) null;
                    }
                    HashMap byCode = OpcodeTable.BY_CODE;
                    // Maps each opcode to its handler value: entries two to nine are the constants
                    // 0, 1, 2, 3, 4, 7, -1 and -2 built with Values.ofLong, and the rest wrap
                    // objects from st3, tt3 and wt3.
                    y_2 builder = new y_2(4);
                    builder.f(au3.a, vu3.a(tt3.s));
                    builder.f(au3.b_3, Values.ofLong(0L));
                    builder.f(au3.c, Values.ofLong(1L));
                    builder.f(au3.d, Values.ofLong(2L));
                    builder.f(au3.e, Values.ofLong(3L));
                    builder.f(au3.f, Values.ofLong(4L));
                    builder.f(au3.g, Values.ofLong(7L));
                    builder.f(au3.h, Values.ofLong(-1L));
                    builder.f(au3.i, Values.ofLong(-2L));
                    builder.f(au3.j, vu3.a(st3.b_3));
                    builder.f(au3.k, vu3.a(st3.d));
                    builder.f(au3.l, vu3.a(st3.j));
                    builder.f(au3.m, vu3.a(st3.k));
                    builder.f(au3.n, vu3.a(st3.n));
                    builder.f(au3.o, vu3.a(tt3.n));
                    builder.f(au3.p, vu3.a(st3.f));
                    builder.f(au3.q, vu3.a(st3.g));
                    builder.f(au3.r, vu3.a(st3.h));
                    builder.f(au3.s, vu3.a(st3.i));
                    builder.f(au3.t, vu3.a(tt3.h));
                    builder.f(au3.u, vu3.a(tt3.j));
                    builder.f(au3.w, vu3.a(st3.o));
                    builder.f(au3.x, vu3.a(st3.p));
                    builder.f(au3.y, vu3.a(st3.s));
                    builder.f(au3.z, vu3.a(st3.t));
                    builder.f(au3.A, vu3.a(st3.u));
                    builder.f(au3.B, vu3.a(st3.v));
                    builder.f(au3.C, vu3.a(tt3.b_3));
                    builder.f(au3.D, vu3.a(tt3.d));
                    builder.f(au3.E, vu3.a(tt3.e));
                    builder.f(au3.F, vu3.a(tt3.f));
                    builder.f(au3.G, vu3.a(tt3.k));
                    builder.f(au3.H, vu3.a(tt3.l));
                    builder.f(au3.I, vu3.a(tt3.p));
                    builder.f(au3.J, vu3.a(tt3.q));
                    builder.f(au3.K, vu3.a(tt3.u));
                    builder.f(au3.L, vu3.a(tt3.v));
                    builder.f(au3.M, vu3.a(wt3.b_3));
                    builder.f(au3.N, vu3.a(wt3.d));
                    builder.f(au3.U, vu3.a(wt3.e));
                    builder.f(au3.O, vu3.a(wt3.j));
                    builder.f(au3.P, vu3.a(wt3.k));
                    builder.f(au3.Q, vu3.a(wt3.n));
                    builder.f(au3.R, vu3.a(wt3.q));
                    builder.f(au3.S, vu3.a(st3.q));
                    builder.f(au3.T, vu3.a(wt3.l));
                    builder.f(au3.V, vu3.a(st3.l));
                    builder.f(au3.W, vu3.a(wt3.g));
                    builder.f(au3.X, vu3.a(wt3.h));
                    builder.f(au3.v, vu3.a(tt3.i));
                    builder.f(au3.Y, vu3.a(wt3.p));
                    builder.f(au3.Z, vu3.a(tt3.m));
                    builder.f(au3.a0, vu3.a(wt3.o));
                    builder.f(au3.b0, vu3.a(tt3.c));
                    builder.f(au3.c0, vu3.a(wt3.c));
                    builder.f(au3.d0, vu3.a(st3.r));
                    builder.f(au3.e0, vu3.a(wt3.m));
                    builder.f(au3.f0, vu3.a(st3.e));
                    builder.f(au3.g0, vu3.a(wt3.f));
                    builder.f(au3.h0, vu3.a(tt3.t));
                    builder.f(au3.i0, vu3.a(st3.c));
                    builder.f(au3.j0, vu3.a(wt3.i));
                    builder.f(au3.k0, vu3.a(tt3.o));
                    builder.f(au3.l0, vu3.a(st3.m));
                    builder.f(au3.m0, vu3.a(tt3.r));
                    builder.f(au3.n0, vu3.a(tt3.g));
                    ValueMap handlers = builder.c();

                    // Walks codes -1 down to -82, 82 codes in all, so the first push is the
                    // handler for -1 and the 82nd the handler for -82; a code missing from
                    // OpcodeTable.BY_CODE aborts with m_2.
                    for (long j = -1L; j >= -82L; j += -1L) {
                        au3 opcode = (au3) byCode.get(j);
                        if (opcode == null) {
                            throw new androidx.fragment.app.m_2(prefix + j);
                        }
                        machine.a.push((vu3) handlers.get(opcode));
                    }

                    // Pads with null values from index 82 up to end, so those slots exist but hold
                    // nothing.
                    for (int index = 82; index < end; index++) {
                        machine.a.push(vu3.a((Object) null));
                    }
                } catch (LoadException e) {
                    // A load failure while building the table is reported as vo3.b_3, distinct
                    // from the vo3.c used during the run.
                    throw new VmException(vo3.b_3, e);
                }
                // Set only after every push succeeds; an exception above leaves it false, so the
                // next call builds again.
                this.b_3 = true;
            }

            CodeReader vm = machine.c;
            ConditionChecker checker;
            CodeReader reader;
            try {
                if (false) {
                    throw (SeekException) null;
                }
                if (false) {
                    throw (ReadException) null;
                }
                checker = machine.a;
                reader = machine.c;
                vm.seek(0L);
            } catch (SeekException | ReadException e) {
                String message = xt3.a("");
                throw new AssertionError(message, e);
            }

            // The header decoder here is DefaultDecoder(5), unlike the DefaultDecoder(false) used
            // by the offset variant.
            vm.decoder = new DefaultDecoder(5);

//            校验魔数和版本
            String magicPrefix = xt3.a("");
            String versionPrefix = xt3.a("");
            int word;
            try {
                word = reader.readInt();
            } catch (ReadException e) {
                String message = xt3.a("");
                throw new HeaderException(message, e);
            }
            // Low 16 bits, sign-extended: for word 0x0005C7A6, 0xC7A6 is 51110, and shifting left
            // 16 then arithmetically right 16 gives -14426, which passes; the high half, 5, passes
            // the version check.
            int magic = (word & 0xffff) << 16 >> 16;
            int version = (word >> 16 & 0xffff) << 16 >> 16;
            // Both header failures build the message from a prefix plus the offending value
            // formatted as a short.
            if (magic != -14426) {
                String message = magicPrefix.concat(String.format(xt3.a(""), Short.valueOf((short) magic)));
                throw new HeaderException(message);
            }
            if (version != 5) {
                String message = versionPrefix.concat(String.format(xt3.a(""), Short.valueOf((short) version)));
                throw new HeaderException(message);
            }

//            校验头部常量
            String checkPrefix = xt3.a("");
            int check;
            try {
                // Second header int must equal the constant that b() writes after its short.
                check = reader.readInt();
            } catch (ReadException e) {
                String message = xt3.a("");
                throw new HeaderException(message, e);
            }
            if (check != 1182321202) {
                String message = checkPrefix.concat(String.format(xt3.a(""), Integer.valueOf(check)));
                throw new HeaderException(message);
            }

            try {
                // Third int is the seed; from here on the reader decodes through a SeededStream
                // over SeedTables.TABLE, so every later read depends on this seed.
                int seed = reader.readInt();
                int[] table = SeedTables.TABLE;
                ((Values) reader.values).getClass();
                SeededStream seeded = new SeededStream(seed, table);
                reader.decoder = new y_2(seeded);
            } catch (ReadException e) {
                // A failed seed read is a VmException of category vo3.e rather than a
                // HeaderException.
                throw new VmException(vo3.e, e);
            }

            try {
                if (false) {
                    throw (SeekException) null;
                }
                if (false) {
                    throw (ReadException) null;
                }
                // Execution always starts at byte offset 96; this variant has no caller-supplied
                // entry point.
                reader.seek(96L);
            } catch (SeekException | ReadException e) {
                String message = xt3.a("");
                throw new AssertionError(message, e);
            }

            ValueSet handled = FaultSets.HANDLED;
            Optional.empty();
            Object value = optional.orElseGet(fu3.c);
            checker.push(value instanceof vu3 ? (vu3) value : vu3.b(value));
            checker.push(vu3.a((Object) null));
            ju3 frames = machine.b;
            frames.a(0L, 0L, checker.size);

//            逐条执行，直到帧列表为空
            while (!frames.a.isEmpty()) {
                // Same dispatch as the offset variant: record the start, read a long code, look up
                // its slot, then call the handler.
                long start = machine.c.position();
                Object outcome;
                dispatch: {
                    hm2 fault;
                    failed: {
                        long code;
                        try {
                            code = machine.c.readLong();
                        } catch (ReadException e) {
                            fault = hm2.v;
                            break failed;
                        }
                        vu3 handler;
                        try {
                            if (false) {
                                throw (StackAccessException) null;
                            }
                            ConditionChecker table = machine.a;
                            handler = (vu3) table.slots.get(table.slotIndex(code));
                        } catch (StackAccessException e) {
                            fault = hm2.c;
                            break failed;
                        }
                        Function function;
                        try {
                            if (false) {
                                throw (ValueTypeException) null;
                            }
                            function = handler.f();
                        } catch (ValueTypeException e) {
                            fault = hm2.d;
                            break failed;
                        }
                        try {
//                            应用处理程序
                            outcome = function.apply(machine);
                            break dispatch;
                        } catch (Throwable e) {
                            fault = hm2.w;
                        }
                    }
                    outcome = Optional.of(fault);
                }

                if (((Optional) outcome).isPresent()) {
                    if (!FaultSets.HANDLED.contains(((Optional) outcome).get())) {
                        // Unhandled faults abort with the start position of the failing
                        // instruction.
                        hm2 status = (hm2) ((Optional) outcome).get();
                        throw new VmException(vo3.h, status, start);
                    }
                    Object caught = ((Optional) outcome).get();
                    long at = machine.c.position();
                    long kind;
//                    可处理的错误：弹出帧直到类型为 2
                    do {
                        try {
                            if (false) {
                                throw (AnimatorHolder) null;
                            }
//                            检查状态
                            kind = machine.b.a().c;
                        } catch (AnimatorHolder e) {
                            throw new VmException(vo3.h, (hm2) caught, at);
                        }
                        // A pending hm2.x keeps the caught fault in the error; any other pending
                        // fault is reported in its place.
                        Optional pending = machine.a();
                        if (pending.isPresent() && pending.get() == hm2.x) {
                            throw new VmException(vo3.h, (hm2) caught, at);
                        }
                        if (pending.isPresent()) {
                            throw new VmException(vo3.h, (hm2) pending.get(), at);
                        }
                    } while (kind != 2L);
                }
            }

            try {
                if (false) {
                    throw (StackAccessException) null;
                }
                if (false) {
                    throw (ValueTypeException) null;
                }
                // Pops the result, then discards the value beneath it; stack and type errors map
                // to vo3.f and vo3.g.
                ConditionChecker result = machine.a;
                vu3 top = result.pop();
                result.pop();
                return top.a();
            } catch (StackAccessException e) {
                throw new VmException(vo3.f, e);
            } catch (ValueTypeException e) {
                throw new VmException(vo3.g, e);
            }
        } catch (LoadException e) {
            throw new VmException(vo3.c, e);
        } catch (ExecutionFault e) {
            throw new VmException(vo3.d, e);
        }
    }

    /**
     * Sign-in role: marks b_3, then completes the hub activity with the result code and data it
     * holds in w and x, and finishes it.
     */
    @Override
    public void h(Object obj) {
        this.b_3 = true;
        HubActivityRef ref = (HubActivityRef) this.c;
        // getClass acts as a null check: a null reference throws NullPointerException before the
        // activity is touched.
        ref.getClass();
        SignInHubActivity signInHubActivity = (SignInHubActivity) ref.activity;
        signInHubActivity.setResult(signInHubActivity.w, signInHubActivity.x);
        signInHubActivity.finish();
    }

//    校验魔数和版本
    public void c() throws HeaderException {
        // Mask comes from IntMixer; magic and version are each masked, then sign-extended from 16
        // bits by the shift pair.
        int mask = IntMixer.mix(~250198952 & 0x194e9b08 | 0x43146532, 0xee9bba8 & 0x584aba2a | 0x43b12533, 1944425977, 41268864)
                ^ 1865036214 % 1099527851;
        int word;
        try {
            // Reads the first header int, so the reader must already sit at byte 0 with a plain
            // decoder, as a(long, Optional) arranges.
            word = ((qu3) c).c.readInt();
        } catch (ReadException e) {
            throw new HeaderException(xt3.a(""), (Throwable) e);
        }

        int magic = (word & mask) << 16 >> 16;
        int version = (mask & word >> 16) << 16 >> 16;

        // Accepted only if magic is -14426 and version is 5; either mismatch throws
        // HeaderException with the value formatted as a short.
        if (magic != -14426) {
            String detail = String.format(xt3.a(""), (short) magic);
            throw new HeaderException(xt3.a("").concat(detail), 0);
        }

        if (version != 5) {
            String detail = String.format(xt3.a(""), (short) version);
            throw new HeaderException(xt3.a("").concat(detail), 0);
        }

    }

//    校验头部常量
    public void d() throws HeaderException {
        int[] operands = {};
        int operand0 = operands[0];
        int operand1 = operands[1];
        int operand2 = operands[2];
        int operand3 = operands[3];
        int operand4 = operands[4];
        int operand5 = operands[5];
        int operand6 = operands[6];
        int operand7 = operands[7];
        int operand8 = operands[8];
        int expected = IntMixer.mix(operand1 & ~operand0 | operand2, operand0 & operand3 | operand4, operand5, operand6) ^ operand7 % operand8;

        int check;
        try {
            // Reads the second header int, so c must have run first on the same reader.
            check = ((qu3) c).c.readInt();
        } catch (ReadException e) {
            throw new HeaderException(xt3.a(""), (Throwable) e);
        }

        // A mismatch raises HeaderException with the value read in its message.
        if (check != expected) {
            String detail = String.format(xt3.a(""), check);
            throw new HeaderException(xt3.a("").concat(detail), 0);
        }

    }

//    用读取的种子和种子表设置读取器的解码器
    public void e() throws VmException {

        CodeReader vm;
        try {
            // Reads the third header int as the seed; it must follow c and d.
            int seed = ((qu3) c).c.readInt();

            vm = ((qu3) c).c;

            int[] table = SeedTables.TABLE;

            // A reader without values fails with NullPointerException before the decoder is
            // changed.
            if (vm.values == null) {
                throw new NullPointerException();
            }
            SeededStream seeded = new SeededStream(seed, table);

            // Replaces the reader's decoder, so every later read, including the jump target in
            // a(long, Optional), goes through a stream built from this seed and the shared table.
            vm.decoder = new y_2(seeded);
        } catch (ReadException e) {
            // A failed seed read becomes a VmException of category vo3.e.
            throw new VmException(vo3.e, e);
        }
    }

    /**
     * Builds the handler table once: pushes the handler for each code -1 to -82 onto the machine's
     * stack, then null values up to index 1159, and sets b_3. Unlike the inline copy in
     * a(Optional), the constants are ut3 values wrapped by vu3.a, and a missing opcode raises m_2
     * with an extra 0 argument.
     */
    public void a() throws VmException {
        qu3 machine = (qu3) this.c;
        int end = IntMixer.mix(2138952001, 664592093, -868790359, 1108537283) ^ 0x1cf6506a;
        String prefix = xt3.a("");
        // The guard is repeated here, so callers need not test b_3 before calling.
        if (true != this.b_3) {
            try {
                if (false) {
                    throw (LoadException) null;
                }
                HashMap byCode = OpcodeTable.BY_CODE;
                y_2 builder = new y_2(4);

                builder.f(au3.a, vu3.a(tt3.s));
                builder.f(au3.b_3, vu3.a(new ut3(0L)));
                builder.f(au3.c, vu3.a(new ut3(1L)));
                builder.f(au3.d, vu3.a(new ut3(2L)));
                builder.f(au3.e, vu3.a(new ut3(3L)));
                builder.f(au3.f, vu3.a(new ut3(4L)));
                builder.f(au3.g, vu3.a(new ut3(7L)));
                builder.f(au3.h, vu3.a(new ut3(-1L)));
                builder.f(au3.i, vu3.a(new ut3(-2L)));
                builder.f(au3.j, vu3.a(st3.b_3));
                builder.f(au3.k, vu3.a(st3.d));
                builder.f(au3.l, vu3.a(st3.j));
                builder.f(au3.m, vu3.a(st3.k));
                builder.f(au3.n, vu3.a(st3.n));
                builder.f(au3.o, vu3.a(tt3.n));
                builder.f(au3.p, vu3.a(st3.f));
                builder.f(au3.q, vu3.a(st3.g));
                builder.f(au3.r, vu3.a(st3.h));
                builder.f(au3.s, vu3.a(st3.i));
                builder.f(au3.t, vu3.a(tt3.h));
                builder.f(au3.u, vu3.a(tt3.j));
                builder.f(au3.w, vu3.a(st3.o));
                builder.f(au3.x, vu3.a(st3.p));
                builder.f(au3.y, vu3.a(st3.s));
                builder.f(au3.z, vu3.a(st3.t));
                builder.f(au3.A, vu3.a(st3.u));
                builder.f(au3.B, vu3.a(st3.v));
                builder.f(au3.C, vu3.a(tt3.b_3));
                builder.f(au3.D, vu3.a(tt3.d));
                builder.f(au3.E, vu3.a(tt3.e));
                builder.f(au3.F, vu3.a(tt3.f));
                builder.f(au3.G, vu3.a(tt3.k));
                builder.f(au3.H, vu3.a(tt3.l));
                builder.f(au3.I, vu3.a(tt3.p));
                builder.f(au3.J, vu3.a(tt3.q));
                builder.f(au3.K, vu3.a(tt3.u));
                builder.f(au3.L, vu3.a(tt3.v));
                builder.f(au3.M, vu3.a(wt3.b_3));
                builder.f(au3.N, vu3.a(wt3.d));
                builder.f(au3.U, vu3.a(wt3.e));
                builder.f(au3.O, vu3.a(wt3.j));
                builder.f(au3.P, vu3.a(wt3.k));
                builder.f(au3.Q, vu3.a(wt3.n));
                builder.f(au3.R, vu3.a(wt3.q));
                builder.f(au3.S, vu3.a(st3.q));
                builder.f(au3.T, vu3.a(wt3.l));
                builder.f(au3.V, vu3.a(st3.l));
                builder.f(au3.W, vu3.a(wt3.g));
                builder.f(au3.X, vu3.a(wt3.h));
                builder.f(au3.v, vu3.a(tt3.i));
                builder.f(au3.Y, vu3.a(wt3.p));
                builder.f(au3.Z, vu3.a(tt3.m));
                builder.f(au3.a0, vu3.a(wt3.o));
                builder.f(au3.b0, vu3.a(tt3.c));
                builder.f(au3.c0, vu3.a(wt3.c));
                builder.f(au3.d0, vu3.a(st3.r));
                builder.f(au3.e0, vu3.a(wt3.m));
                builder.f(au3.f0, vu3.a(st3.e));
                builder.f(au3.g0, vu3.a(wt3.f));
                builder.f(au3.h0, vu3.a(tt3.t));
                builder.f(au3.i0, vu3.a(st3.c));
                builder.f(au3.j0, vu3.a(wt3.i));
                builder.f(au3.k0, vu3.a(tt3.o));
                builder.f(au3.l0, vu3.a(st3.m));
                builder.f(au3.m0, vu3.a(tt3.r));
                builder.f(au3.n0, vu3.a(tt3.g));
                ValueMap handlers = builder.c();

                // Code -1 is pushed first and -82 last, so stack order follows code order.
                for (long j = -1L; j >= -82L; j += -1L) {

                    au3 opcode = (au3) byCode.get(j);

                    if (opcode == null) {
                        throw new androidx.fragment.app.m_2(prefix + j, 0);
                    }

                    vu3 handler = (vu3) handlers.get(opcode);

                    machine.a.push(handler);
                }

                // Pushes 1159 minus end null values; for example, end 1000 would push 159, and
                // none are pushed if end is already 1159 or more.
                for (; end < 1159; end += 1) {

                    vu3 empty = vu3.a((Object) null);
                    machine.a.push(empty);
                }
            } catch (LoadException e) {
                // A load failure while building maps to vo3.b_3 and leaves b_3 false.
                throw new VmException(vo3.b_3, e);
            }

            // Set only after all pushes, so a later call skips the whole build.
            this.b_3 = true;
        }
    }

    /**
     * InstanceFactory role: builds the deep-link service from the stored Context and flag, so it
     * needs an object made by p(Context, boolean).
     */
    @Override
    public Object f() {
        return HsdpDeepLinkServiceFactory._lambda$createInternal$0((Context) this.c, this.b_3);
    }

    /**
     * Uri role with tag 0; b_3 holds the caller's flag.
     */
    public p(Uri uri, boolean z, boolean reserved) {
        this.a = 0;
        this.c = uri;
        this.b_3 = z;
    }

    /**
     * Context role with tag 3; f() reads both fields.
     */
    public p(Context context, boolean z) {
        this.a = 3;
        this.c = context;
        this.b_3 = z;
    }

    public p(int i) {
        this.a = i;
        switch (i) {
            // Tag 4 stores only the tag, leaving c null and b_3 false.
            case 4:
                break;
            default:
                int[] operands = {};
                int remainder = operands[7] % operands[8];
                ConditionChecker checker = new ConditionChecker();
                Values values = new Values(6);
                DefaultDecoder decoder = new DefaultDecoder(false);
                zt3 mode = zt3.b_3;
                CodeReader vm = new CodeReader(mode, 0, decoder);
                vm.values = values;
                this.c = new qu3(checker, vm);
                this.b_3 = false;
                break;
        }
    }

    /**
     * Sign-in role with tag 2; c holds the activity reference used by h and toString, and b_3
     * starts false until h runs.
     */
    public p(ResultSource source, HubActivityRef ref) {
        this.a = 2;
        this.b_3 = false;
        this.c = ref;
    }

    public void i(String str, long j) {
        // Builds an o_2 bound to this object with the string, a boxed Long and tag 0; the new
        // object is not kept.
        new o_2(this, str, Long.valueOf(j), 0);
    }

    /**
     * Returns an o_2 bound to this object with the string, a boxed Boolean and tag 1.
     */
    public o_2 j(String str, boolean z) {
        return new o_2(this, str, Boolean.valueOf(z), 1);
    }

    @Override
    public String toString() {
        // Only tag 2 has its own text, taken from the activity reference; every other tag uses
        // Object.toString.
        switch (this.a) {
            case 2:
                return ((HubActivityRef) this.c).toString();
            default:
                return super.toString();
        }
    }
}
