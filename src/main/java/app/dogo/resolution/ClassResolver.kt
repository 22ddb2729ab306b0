/*
 * Resolves a Java class to a ClassDescriptor along one of three routes. Source classes with a name
 * come from the resolver cache. Nested classes are found in the inner-class scope of their
 * resolved outer class. Other top-level classes are found in the first package fragment of the
 * parent package.
 */
package app.dogo.resolution

import cache.JavaResolverCache
import descriptors.ClassDescriptor
import lookup.LookupLocation
import resolver.PackageFragmentProvider
import structure.ClassOrigin
import structure.JavaClass

class ClassResolver(val packageFragmentProvider: PackageFragmentProvider, private val javaResolverCache: JavaResolverCache ) {
    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName
        // A cache miss returns null here, without falling through to the other routes.
        if (fqName != null && javaClass.origin == ClassOrigin.SOURCE) {
            return javaResolverCache.getCachedClass(fqName)
        }

        val outerClass = javaClass.outerClass
        if (outerClass != null) {
            return resolveClass(outerClass)
                ?.innerClassesScope
                ?.findClassifier(javaClass.name, LookupLocation.FROM_JAVA_LOADER) as? ClassDescriptor
        }

        // A nested class without fqName still resolves through its outer class above, so only a
        // top-level class reaches this null.
        if (fqName == null) return null
        val parentFqName = fqName.parent()
        val fragment = packageFragmentProvider.getPackageFragments(parentFqName).firstOrNull() ?: return null
        return fragment.findClass(javaClass)
    }
}
