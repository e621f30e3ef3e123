/*
 * Turns each input into a Pair built on the client reached through owner.parent. The stored value
 * goes first and the input second.
 */
package transform;

import functions.Transformer;

public final class PairingTransform implements Transformer {
	public final DeviceHttpClient.PairingSession.PairTransformSource owner;
	public final Object value;
	
	public PairingTransform(DeviceHttpClient.PairingSession.PairTransformSource owner, Object value)
	{
		this.owner = owner;
		this.value = value;
	}
	
	@Override
	public final Object transform(Object r)
	{
		DeviceHttpClient client = owner.parent.client;
		// The client.new syntax binds the inner Pair to that client instance.
		return client.new Pair(value, r);
	}
}
