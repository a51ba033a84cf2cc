package com.telleria.Kiwano3dFramework.assets;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

/**
 * Puts a simple Mesh and its textures together.
 @param name - theese assets are accessible trough name;
 @param texturePath - path that will be used to load texture
 @param mesh - LoadedMesh
 */
public class MeshAsset
{
	private Mesh mesh;

	private String texturePath;

	private String name;

	protected Array<String> textures;

	private Asset3DLibrary library;


	public MeshAsset(String name, String texturePath, Mesh mesh, Asset3DLibrary library)
	{
		this.name = name;
		this.mesh = mesh;
		this.texturePath = texturePath;
		textures = new Array<String>(5);
		this.library = library;
	}

	/**
	 * The texture path must already be loaded by the library's manager, otherwise the library
	 * throws a RuntimeException. Queued textures count as loaded only after the manager finishes
	 * loading.
	 */
	public Texture getTexture()
	{
		return library.getTexture(texturePath);
	}

	public Mesh getMesh()
	{
		return mesh;
	}

	/**
	 * disposes mesh and removes texture binding
	 * Texture IS NOT DISPOSED
	 */
	public void dispose()
	{
		if (mesh != null)
		{
			mesh.dispose();
		}
		// After dispose the library is null, so getTexture and getTextureAt must not be called
		// again.
		library = null;
	}


	protected void addTexture(String texture)
	{
		textures.add(texture);
	}

	/**
	 * t indexes textures in the order addTexture was called and must be below the number added.
	 */
	public Texture getTextureAt(int t)
	{
		return library.getTexture(textures.get(t));

	}
}
