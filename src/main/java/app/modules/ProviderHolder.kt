package app.modules

import di.DependencyProvider

/**
 * Implemented by objects that can hand out a DependencyProvider.
 */
interface ProviderHolder {
    fun getProvider(): DependencyProvider
}
