/*
 * Defines the built-in functions of a small expression evaluator, each a singleton subclass whose
 * name and argument count go to NeoFunction. Callers reach a function through one of two call
 * overloads: one- and two-argument functions override the two-argument form, while three-argument
 * ones override the vararg form. The base two-argument form just forwards its pair to the vararg
 * form, which throws by default. Conditions in while, if and toBool share one truthiness rule, and
 * isNan, contains, startsWith and endsWith return the Int 1 or 0 rather than a Boolean. The only
 * shared state is the lazily created random generator.
 */
package com.kwai.network.sign

import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

/**
 * Passes zeros for the two middle NeoFunction parameters and always ORs bit 1 into the caller's
 * flags, so every built-in carries that bit whatever flags are given.
 */
abstract class BuiltinFunction @JvmOverloads constructor(
    name: String, argc: Int, flags: Int = 0
) : NeoFunction(name, 0, 0, argc, flags or 1) {
    companion object {
        /**
         * Shared generator for random(). It stays null until the first call seeds it from the
         * clock, and it can be set beforehand to get a repeatable sequence.
         */
        @JvmField
        var random: Random? = null

        /**
         * Maximum of two numbers: two Ints give an Int and any other numeric mix gives a Double,
         * so max(3, 2.5) returns 3.0.
         */
        @JvmField
        val MAX: BuiltinFunction = object : BuiltinFunction("max", 2) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any {

                if (arg1 is Int && arg2 is Int)
                    return max(arg1, arg2)

                // Throws only when neither argument is a number; two nulls land here as well.
                if (arg1 !is Number && arg2 !is Number)
                    throw IllegalArgumentException("max $arg1,$arg2")

                // With one side null, the other side is returned as it is and keeps its original
                // type, so max(3, null) is the Int 3.
                if (arg1 == null) return arg2!!
                if (arg2 == null) return arg1
                return max((arg1 as Number).toDouble(), (arg2 as Number).toDouble())
            }
        }

        /**
         * Mirror of max with the same type and null rules: min(3, 2.5) returns 2.5, while min(4,
         * 7) stays the Int 4.
         */
        @JvmField
        val MIN: BuiltinFunction = object : BuiltinFunction("min", 2) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any {
                if (arg1 is Int && arg2 is Int)
                    return min(arg1, arg2)

                if (arg1 !is Number && arg2 !is Number)
                    throw IllegalArgumentException("min $arg1,$arg2")

                if (arg1 == null) return arg2!!
                if (arg2 == null) return arg1
                return min((arg1 as Number).toDouble(), (arg2 as Number).toDouble())
            }
        }

        /**
         * Rounds with Math.rint, which sends halves to the even neighbour: round(2.5) is 2 and
         * round(3.5) is 4.
         */
        @JvmField
        val ROUND: BuiltinFunction = object : BuiltinFunction("round", 1) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any {
                if (arg1 is Int)
                    return arg1

                if (arg1 !is Number)
                    throw IllegalArgumentException("round ${arg1}")

                val v = Math.rint(arg1.toDouble())

                // Results inside the Int range come back as Int. Larger magnitudes stay Double, so
                // round(3e10) is 3.0E10, and so does NaN, because both of its comparisons are
                // false.
                if (v <= Int.MAX_VALUE && v >= Int.MIN_VALUE)
                    return v.toInt()

                return v
            }
        }

        /**
         * Rounds up toward positive infinity, so ceil(-1.5) is -1 and ceil(1.2) is 2; Ints pass
         * through untouched.
         */
        @JvmField
        val CEIL: BuiltinFunction = object : BuiltinFunction("ceil", 1) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any {
                if (arg1 is Int)
                    return arg1

                if (arg1 !is Number)
                    throw IllegalArgumentException("ceil ${arg1}")

                val v = ceil(arg1.toDouble())
                // Uses the same Int-range narrowing as round, so out-of-range or NaN results
                // remain Double.
                if (v <= Int.MAX_VALUE && v >= Int.MIN_VALUE)
                    return v.toInt()

                return v
            }
        }

        /**
         * Rounds down toward negative infinity: floor(-1.5) is -2 and floor(1.8) is 1.
         */
        @JvmField
        val FLOOR: BuiltinFunction = object : BuiltinFunction("floor", 1) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any {
                if (arg1 is Int)
                    return arg1

                if (arg1 !is Number)
                    throw IllegalArgumentException("floor ${arg1}")

                val v = floor(arg1.toDouble())
                if (v <= Int.MAX_VALUE && v >= Int.MIN_VALUE)
                    return v.toInt()

                return v
            }
        }

        /**
         * Ints keep their Int type, while every other Number becomes a Double, so abs(-2.5) is 2.5
         * and abs(-3L) is 3.0.
         */
        @JvmField
        val ABS: BuiltinFunction = object : BuiltinFunction("abs", 1) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any {
                if (arg1 is Int)
                    return abs(arg1)

                if (arg1 !is Number)
                    throw IllegalArgumentException("abs ${arg1}")

                return abs(arg1.toDouble())
            }
        }

        /**
         * Gives 1 for NaN and 0 for anything else. Ints and non-numbers, null included, can never
         * be NaN, so they give 0 without raising an error.
         */
        @JvmField
        val IS_NAN: BuiltinFunction = object : BuiltinFunction("isNan", 1) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any {
                if (arg1 is Int)
                    return 0

                return if (arg1 is Number && arg1.toDouble().isNaN())
                    1
                else
                    0
            }
        }

        /**
         * Substring test that returns 1 or 0. A null on either side yields 0, while any non-null
         * non-string throws, and arg2 is checked first.
         */
        @JvmField
        val CONTAINS: BuiltinFunction = object : BuiltinFunction("contains", 2) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any {
                if (arg2 !is String) {
                    if (arg2 != null) throw IllegalArgumentException("contains() must be string: $arg2")
                    return 0
                }
                if (arg1 !is String) {
                    if (arg1 != null) throw IllegalArgumentException("contains() must be string: $arg1")
                    return 0
                }

                return if (arg1.contains(arg2))
                    1
                else
                    0
            }
        }

        /**
         * Prefix test with the same null and type rules as contains: startsWith("abc", "ab") is 1.
         */
        @JvmField
        val STARTS_WITH: BuiltinFunction = object : BuiltinFunction("startsWith", 2) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any {
                if (arg2 !is String) {
                    if (arg2 != null) throw IllegalArgumentException("startsWith() must be string: $arg2")
                    return 0
                }
                if (arg1 !is String) {
                    if (arg1 != null) throw IllegalArgumentException("startsWith() must be string: $arg1")
                    return 0
                }

                return if (arg1.startsWith(arg2))
                    1
                else
                    0
            }
        }

        /**
         * Suffix test with the same null and type rules as contains; an empty suffix matches any
         * string.
         */
        @JvmField
        val ENDS_WITH: BuiltinFunction = object : BuiltinFunction("endsWith", 2) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any {
                if (arg2 !is String) {
                    if (arg2 != null) throw IllegalArgumentException("endsWith() must be string: $arg2")
                    return 0
                }
                if (arg1 !is String) {
                    if (arg1 != null) throw IllegalArgumentException("endsWith() must be string: $arg1")
                    return 0
                }

                return if (arg1.endsWith(arg2))
                    1
                else
                    0
            }
        }

        /**
         * Null passes through as null. Casing uses the device default locale, so results for some
         * letters depend on that locale.
         */
        @JvmField
        val TO_UPPER_CASE: BuiltinFunction = object : BuiltinFunction("toUpperCase", 1) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any? {
                if (arg1 == null) return null
                return (arg1 as? String
                    ?: throw IllegalArgumentException("toUpperCase() must be string: $arg1")
                        ).uppercase(Locale.getDefault())
            }
        }

        /**
         * Same null rule and default-locale casing as toUpperCase.
         */
        @JvmField
        val TO_LOWER_CASE: BuiltinFunction = object : BuiltinFunction("toLowerCase", 1) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any? {
                if (arg1 == null) return null
                return (arg1 as? String
                    ?: throw IllegalArgumentException("toLowerCase() must be string: $arg1"))
                    .lowercase(Locale.getDefault())
            }
        }

        /**
         * Splits with arg2 read as a regular expression, so "." matches every character and
         * split("a.b", ".") returns an empty array. Trailing empty pieces are dropped, which turns
         * split("a,b,,", ",") into [a, b], and the result is a String array.
         */
        @JvmField
        val SPLIT: BuiltinFunction = object : BuiltinFunction("split", 2) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any? {
                // The separator is checked before the null test, so a null separator throws even
                // when the subject is null.
                if (arg2 !is String) throw IllegalArgumentException("split() must be string: $arg2")
                if (arg1 == null) return null
                return (arg1 as? String
                    ?: throw IllegalArgumentException("split() must be string: $arg1")
                        )
                    .split(arg2.toRegex())
                    .dropLastWhile(String::isEmpty)
                    .toTypedArray()
            }
        }

        /**
         * Has three arguments, so it overrides the vararg overload. Replacement is literal text,
         * not a regex, and it replaces every occurrence.
         */
        @JvmField
        val REPLACE: BuiltinFunction = object : BuiltinFunction("replace", 3) {
            override fun call(scope: EvalScope?, vararg args: Any?): Any? {
                // A null subject returns null before any type checks, so the other two arguments
                // may then be anything.
                if (
                    args[0] == null
                ) {
                    return null
                }
                if (
                    args[0] !is String ||
                    args[1] !is String ||
                    args[2] !is String
                ) {
                    throw IllegalArgumentException("replace() must be string: ${args[0]}, ${args[1]}, ${args[2]}")
                }
                return (args[0] as String).replace(
                    args[1] as String,
                    args[2] as String
                )
            }
        }
        /**
         * Loops while the condition block is truthy, evaluating both blocks in the caller's scope
         * so the body can change what the condition reads. Returns the body's last value, or null
         * if the body never ran.
         */
        @JvmField
        val WHILE: BuiltinFunction = object : BuiltinFunction("while", 2) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any? {
                if (arg1 !is Block || arg2 !is Block) {
                    throw IllegalArgumentException("while() arg must be a block")
                }
                var result: Any? = null
                while (
                    when (val condition = arg1.evaluate(scope, "while()")) {
                        is Int -> condition != 0
                        is Number -> condition.toDouble() != 0.0
                        is String -> condition.isNotEmpty()
                        is Boolean -> condition
                        // Uses the same truthiness rule as toBool and if: null ends the loop, and
                        // any unlisted object keeps it going.
                        null -> false
                        else -> true
                    }
                ) {
                    result = arg2.evaluate(scope, "while{}")
                }
                return result
            }
        }

        /**
         * Null becomes the empty string rather than the text null.
         */
        @JvmField
        val TO_STRING: BuiltinFunction = object : BuiltinFunction("toString", 1) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any? {
                return arg1?.toString() ?: ""
            }
        }

        /**
         * Numbers are truncated toward zero, so toInt(3.9) is 3 and toInt(-3.9) is -3. Booleans
         * map to 1 or 0, and other values are parsed from their text, which throws
         * NumberFormatException for input such as "3.5" or "abc".
         */
        @JvmField
        val TO_INT: BuiltinFunction = object : BuiltinFunction("toInt", 1) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any? {
                return when (arg1) {
                    // Null counts as 0 rather than raising an error.
                    null -> 0
                    is Number -> arg1.toInt()
                    is Boolean -> if (arg1) 1 else 0
                    else -> arg1.toString().toInt()
                }
            }
        }

        /**
         * Numbers widen to Double and Booleans map to 1.0 or 0.0. Other values are parsed from
         * their text, so "2.5" gives 2.5 and "x" throws NumberFormatException.
         */
        @JvmField
        val TO_DOUBLE: BuiltinFunction = object : BuiltinFunction("toDouble", 1) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any? {
                return when (arg1) {
                    null -> 0
                    is Number -> (arg1.toDouble())
                    is Boolean -> if (arg1) 1.0 else 0.0
                    else -> arg1.toString().toDouble()
                }
            }
        }

        /**
         * Turns any value into a Boolean with the shared truthiness rule: 0, 0.0, the empty
         * string, false and null are false, and everything else is true.
         */
        @JvmField
        val TO_BOOL: BuiltinFunction = object : BuiltinFunction("toBool", 1) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any? {
                return when (arg1) {
                    is Int -> arg1 != 0
                    is Number -> arg1.toDouble() != 0.0
                    is String -> arg1.isNotEmpty()
                    is Boolean -> arg1
                    null -> false
                    else -> true
                }
            }
        }
        // 返回秒
        @JvmField
        val TIME: BuiltinFunction = object : BuiltinFunction("time", 0) {
            // Divides by a Double so the milliseconds survive as a fraction; for example, 12345 ms
            // gives 12.345.
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any? {
                return System.currentTimeMillis() / 1000.0
            }
        }

        /**
         * Ignores its argument and always returns 1.
         */
        @JvmField
        val PRINT: BuiltinFunction = object : BuiltinFunction("print", 1) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any? {
                return 1
            }
        }

        /**
         * Runs any Evalable in the caller's scope under the label eval and returns its result; any
         * other argument throws.
         */
        @JvmField
        val EVAL: BuiltinFunction = object : BuiltinFunction("eval", 1) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any? {
                if (arg1 !is Evalable)
                    throw IllegalArgumentException("eval() must be block: $arg1")

                return arg1.evaluate(scope, "eval")
            }
        }

        /**
         * Runs the block in a fresh scope that takes its vars from the caller but has arg2 as its
         * value. The caller's scope must not be null, or the !! throws.
         */
        @JvmField
        val EVAL2: BuiltinFunction = object : BuiltinFunction("eval2", 2) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any? {
                if (arg1 !is Evalable)
                    throw IllegalArgumentException("eval2() must be block: $arg1")

                val newScope = EvalScope()
                newScope.value = scope!!.value
                // vars is assigned only when the caller has them; otherwise the new scope keeps
                // its own default.
                if (scope.vars != null) {
                    newScope.vars = scope.vars
                }
                newScope.value = arg2
                return arg1.evaluate(newScope, "eval2")
            }
        }

        /**
         * Three-argument conditional. The first argument is tested with the truthiness rule, and
         * only the chosen branch is evaluated, so the other branch's side effects never happen.
         */
        @JvmField
        val IF: BuiltinFunction = object : BuiltinFunction("if", 3) {
            override fun call(scope: EvalScope?, vararg args: Any?): Any? {
                val v = when (args[0]) {
                    is Int -> args[0] as Int != 0
                    is Number -> (args[0] as Number).toDouble() != 0.0
                    is String -> (args[0] as String).isNotEmpty()
                    is Boolean -> args[0] as Boolean
                    null -> false
                    else -> true
                }

                val r = if (v) args[1] else args[2]
                // A branch that is Evalable runs in the caller's scope under the label if or
                // if.else, while a plain value such as 5 is returned directly.
                return if (r is Evalable) {
                    r.evaluate(scope, if (v) "if" else "if.else")
                } else {
                    r
                }
            }
        }

        /**
         * Falls back to arg2 only for null, so 0, false and empty strings in arg1 are kept.
         */
        @JvmField
        val COALESCE: BuiltinFunction = object : BuiltinFunction("coalesce", 2) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any? {
                return arg1 ?: arg2
            }
        }

        /**
         * Orders two version strings: null sorts below any string and two nulls compare equal.
         * Non-strings throw, and everything else is passed to VersionComparator.
         */
        @JvmField
        val COMPARE_VERSION: BuiltinFunction = object : BuiltinFunction("compareVersion", 2) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Int {
                if (arg1 == null) {
                    return if (arg2 == null) 0 else -1
                }

                if (arg2 == null) {
                    return 1
                }

                if (arg1 !is String || arg2 !is String) {
                    throw IllegalArgumentException("compareVersion $arg1,$arg2 is not supported")
                }

                return VersionComparator.compare(arg1, arg2)
            }
        }

        /**
         * Returns a uniform Int from 0 up to but not including arg1. A non-Int bound throws
         * ClassCastException, and a bound of zero or less makes nextInt throw
         * IllegalArgumentException.
         */
        @JvmField
        val RANDOM: BuiltinFunction = object : BuiltinFunction("random", 1) {
            override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Int {
                arg1 as Int
                // The generator is created once, seeded from the clock, and stored in the
                // companion, so later calls continue the same sequence.
                val _random = random ?: Random(System.currentTimeMillis()).apply {
                    random = this
                }
                return _random.nextInt(arg1)
            }
        }
    }

    /**
     * Forwards the pair as a two-element vararg call, so a subclass that overrides only the vararg
     * form still works when it is called with two arguments.
     */
    @Deprecated("")
    override fun call(scope: EvalScope?, arg1: Any?, arg2: Any?): Any? {
        return call(scope, *arrayOf(arg1, arg2))
    }

    /**
     * Serves as the default for functions that do not override it; with the forwarding above, a
     * built-in that overrides neither overload throws here.
     */
    open fun call(scope: EvalScope?, vararg args: Any?): Any? {
        throw IllegalStateException("argc>2 not implemented")
    }
}
