package com.telleria.Kiwano3dFramework.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g3d.loader.ObjLoader;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.Entries;
import com.badlogic.gdx.utils.ObjectMap.Entry;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.telleria.Kiwano3dFramework.KiwanoUtils.DebugLog;
import com.telleria.Kiwano3dFramework.KiwanoUtils.ManagedResource;

import com.badlogic.gdx.utils.SerializationException;

/**
 *
 * Collection of assets.
 * Library "knows" where are the resources (in xml like file) and have the way to
 * retrieve the resource.
 *
 */
public class Asset3DLibrary implements ManagedResource {

    AssetManager manager;

    ObjectMap assets = new ObjectMap();

    /** it loads assets described in the resource file
     *
     * @param resfile
     * @param manager
     */
    public Asset3DLibrary(String resfile, AssetManager manager)
    {
        this.manager = manager;
        load(resfile);
    }

    /**
     * Each child of the root describes one asset through its name, mesh-path and texture-path
     * attributes. Meshes are built right away, but textures are only queued on the manager.
     */
    private void load(String resfile)
    {
        try{

            XmlReader r = new XmlReader();
            Element root = r.parse(Gdx.files.internal(resfile));


            int count = root.getChildCount();

            DebugLog.logIfEnabled(this, "ManagedTextures Count, before loading 3dAssets: " + Texture.getNumManagedTextures());

            for(int a=0; a<count; a++)
            {
                Element e = root.getChild(a);
                String name = e.get("name");
                String mesh = e.get("mesh-path");
                String texture = e.get("texture-path");
                // editor-name defaults to an empty string, so an entry without it still loads.
                String editorName  = e.get("editor-name","");

                // entries with an editor name are skipped
                if (!editorName.equals(""))
                    continue;


                MeshAsset asset = createAsset(name, mesh, texture);
                loadAdditionalTextures(e, asset);

                // A later entry with the same name replaces the earlier one in the map.
                assets.put(name, asset);
            }


            DebugLog.logIfEnabled(this, "ManagedTextures Count, after loading 3dAssets: " + Texture.getNumManagedTextures());
        } catch (SerializationException e) {
            // A resource file that is missing or does not parse fails here, rather than leaving
            // the library empty for callers to fail on later.
            throw e;
        }

    }

    /**
     * Every MeshAsset's mesh is disposed. Textures are released only through manager.dispose
     * below.
     */
    @Override
    public void dispose()
    {
        Entries entries = assets.entries();

        DebugLog.logIfEnabled(this, "Dispose mesh lib, count before:: " + Mesh.getManagedStatus() );

        while(entries.hasNext())
        {
            Entry e = entries.next();

            if (e.value != null)
                ((MeshAsset)e.value).dispose();

            // Entries are removed through the iterator, so removal is allowed during the loop.
            entries.remove();
        }
        assets.clear();

        // The manager is disposed as well, so it must not be shared with anything that outlives
        // this library.
        manager.dispose();

        DebugLog.logIfEnabled(this, "Dispose mesh lib, count afte:: " + Mesh.getManagedStatus());

    }

    public MeshAsset getAsset(String asset)
    {
        // An unknown name throws instead of returning null, so callers need no null check.
        if (!assets.containsKey(asset))
            throw new RuntimeException("There is no such Asset as: " + asset);

        return (MeshAsset) assets.get(asset);
    }

    /**
     *
     * @param name - name of texture
     * @return - texture; throws RuntimeException if there is no such loaded texture
     */
    public Texture getTexture(String name)
    {
        // name is the same file path passed to manager.load. This throws until the manager has
        // finished loading that texture.
        if (!manager.isLoaded(name, Texture.class))
            throw new RuntimeException("Asset3DLibrary: I don't have texture named: " + name);

        return manager.get(name, Texture.class);
    }

    /**
     *
     * @param asset_name  - name of the asset
     * @param mesh_file - *.obj file
     * @param texture_file - texture for that asset
     * @return - MeshAsset
     */
    private MeshAsset createAsset(String asset_name, String mesh_file, String texture_file)
    {
        Mesh mesh = new ObjLoader().loadModel(Gdx.files.internal(mesh_file), true).meshes.first();
        // Skipping textures already loaded lets several assets share one texture file. New
        // textures get mipmaps with a trilinear minifying filter.
        if (!manager.isLoaded(texture_file, Texture.class))
        {
            TextureParameter params = new TextureParameter();
            params.genMipMaps = true;
            params.minFilter = TextureFilter.MipMapLinearLinear;
            params.magFilter = TextureFilter.Linear;
            manager.load(texture_file, Texture.class, params);
        }

        return new MeshAsset(asset_name, texture_file, mesh, this);
    }

    /**
     * if there are any additional textures it will load them into Library and bind with Asset
     * @param e
     * @param mesh
     */
    private void  loadAdditionalTextures(Element e, MeshAsset mesh)
    {
        Element addTextures = e.getChildByName("additional_textures");
        if (addTextures != null)
        {
            int count = addTextures.getChildCount();

            for (int a = 0; a < count; a++)
            {
                // Each child's text is a texture path. Its position among the children becomes its
                // index for getTextureAt.
                Element res = addTextures.getChild(a);
                String texture_name = res.getText();

                if (!manager.isLoaded(texture_name, Texture.class))
                {
                    TextureParameter params = new TextureParameter();
                    params.genMipMaps = true;
                    params.minFilter = TextureFilter.MipMapLinearLinear;
                    params.magFilter = TextureFilter.Linear;
                    manager.load(texture_name, Texture.class, params);
                }
                // The texture is bound even when it was already loaded for another asset.
                mesh.addTexture(texture_name);
            }
        }
    }
}
