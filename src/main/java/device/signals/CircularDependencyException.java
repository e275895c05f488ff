/*
 * Runtime exception for a dependency cycle; its message puts the offending DependencyChain on
 * indented lines after a fixed heading.
 */
package device.signals;

import device.info.DependencyChain;

public class CircularDependencyException extends RuntimeException
{
    private final DependencyChain dependencyChain;

    public CircularDependencyException(DependencyChain dependencyChain)
    {
        this.dependencyChain = dependencyChain;
    }

    @Override
    public final String getMessage()
    {
        return "\n\n\tCircular dependency detected:\n" + dependencyChain;
    }
}
