/*
 * Defines the hooks through which a resolver adds declarations to a ClassDescriptor. Name queries
 * return lists, collect methods append into a collection the caller supplies, and
 * postProcessProperty returns the property descriptor to use in place of the one passed in.
 * CompositeDeclarationResolver implements it by fanning each call out to its delegates.
 */
package app.dogo.resolution

import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.FunctionDescriptor
import names.Name
import properties.PropertyDescriptor
import resolver.ResolverContext

/**
 * Contributes additional declarations to class descriptors.
 */
interface DeclarationResolver {

    companion object {
        /**
         * A shared no-op resolver: a composite with no delegates, so it contributes nothing and
         * returns properties unchanged.
         */
        val empty = CompositeDeclarationResolver(emptyList())
    }

    fun collectNestedClasses(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableList<ClassDescriptor>,
        c: ResolverContext
    )

    /**
     * An implementation that changes nothing can return propertyDescriptor as it is.
     */
    fun postProcessProperty(
        thisDescriptor: ClassDescriptor,
        propertyDescriptor: PropertyDescriptor,
        c: ResolverContext
    ): PropertyDescriptor

    fun getFunctionNames(thisDescriptor: ClassDescriptor, c: ResolverContext): List<Name>

    fun getPropertyNames(thisDescriptor: ClassDescriptor, c: ResolverContext): List<Name>

    fun collectFunctions(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<FunctionDescriptor>,
        c: ResolverContext
    )

    fun getClassifierNames(thisDescriptor: ClassDescriptor, c: ResolverContext): List<Name>

    fun collectProperties(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<FunctionDescriptor>,
        c: ResolverContext
    )

    fun collectConstructors(thisDescriptor: ClassDescriptor, result: MutableList<ConstructorDescriptor>, c: ResolverContext)

}
