package telmelio.lib.listener;

import java.util.Collection;

/**
 * A collection which can be listened
 */
public interface ActiveCollection extends Collection, ActiveInterface
{}
