/*
 * Contract for types that hand out a DependencyProvider through getProvider.
 */
package app.modules

import routing.DependencyProvider

interface ProviderHolder {
    fun getProvider(): DependencyProvider
}
