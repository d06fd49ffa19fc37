/*
 * Member-less interface; SamWithReceiverResolverImpl in this package implements it.
 */
package powerful

interface Resolver
