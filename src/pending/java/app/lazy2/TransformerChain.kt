/*
 * The reword view transformers, in the order they are tried on a view.
 */
package app.lazy2

import dev.b3nedikt.reword.transformer.a_2

class TransformerChain : ArrayList<a_2>()
