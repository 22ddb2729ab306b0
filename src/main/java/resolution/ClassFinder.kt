/*
 * Looks up a QuizView for a referenced module descriptor.
 */
package resolution

import descriptors.ModuleDescriptor
import descriptors.QuizView

public interface ClassFinder {
    public fun findClassDescriptor(referencedClass: ModuleDescriptor): QuizView
}
