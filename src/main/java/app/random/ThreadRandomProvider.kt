/*
 * Supplies the calling thread's ThreadLocalRandom whenever the base class asks for a Random.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import L5.RandomSourceBase

class ThreadRandomProvider : RandomSourceBase() {
    override fun newRandom(): Random = ThreadLocalRandom.current()

}
