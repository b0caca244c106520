// Stand-in for the Kotlin standard library's internal AbstractPlatformRandom (not reachable from
// outside the library): a kotlin.random.Random drawing every value from the java.util.Random that
// newRandom() returns.
package L5

import java.util.Random

abstract class RandomSourceBase : kotlin.random.Random() {
    abstract fun newRandom(): Random

    override fun nextBits(bitCount: Int): Int =
        newRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = newRandom().nextInt()

    override fun nextInt(until: Int): Int = newRandom().nextInt(until)

    override fun nextLong(): Long = newRandom().nextLong()

    override fun nextBoolean(): Boolean = newRandom().nextBoolean()

    override fun nextDouble(): Double = newRandom().nextDouble()

    override fun nextFloat(): Float = newRandom().nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray = array.also { newRandom().nextBytes(it) }
}
